// Stand-in for the event bus core (Apollo) of com.lorsalix.apollo: turns events into bytes for
// the broadcast between processes, with Java serialization.
package com.lorsalix.apollo.core.contract;

import com.lorsalix.apollo.core.entity.Event;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Serializer {

    /** Serializes the event; null when its payload cannot be serialized. */
    public byte[] a(Event event) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(event);
        } catch (IOException e) {
            return null;
        }
        return bytes.toByteArray();
    }

    /** Reads back an event written by a(Event); null when the bytes hold none. */
    public Event b(byte[] data) {
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            Object object = in.readObject();
            return object instanceof Event ? (Event) object : null;
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
