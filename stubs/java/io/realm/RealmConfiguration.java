// Stand-in for Realm's io.realm.RealmConfiguration: a realm's name and the modules whose classes it holds.
// A module's mediator is the class io.realm.<ModuleName>Mediator, as Realm's annotation processor names it.
package io.realm;

import io.realm.internal.RealmProxyMediator;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealmConfiguration {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final String name;
    private final RealmProxyMediator mediator;

    private RealmConfiguration(String name, RealmProxyMediator mediator) {
        this.name = name;
        this.mediator = mediator;
    }

    public String getRealmFileName() {
        return name;
    }

    /**
     * Returns the bare file name, unlike Realm, whose getPath gives the full path of the file
     * inside its realm directory.
     */
    public String getPath() {
        return name;
    }

    RealmProxyMediator getMediator() {
        return mediator;
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests on the name alone, unlike Realm, which also compares settings such as the
        // path, schema version, encryption key and schema modules.
        return o instanceof RealmConfiguration && ((RealmConfiguration) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    public static class Builder {
        private String name = DEFAULT_REALM_NAME;
        private final List<Object> modules = new ArrayList<>();

        public Builder() {
        }

        /** name */
        public Builder a(String name) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = name;
            return this;
        }

        /** modules */
        public Builder a(Object baseModule, Object... additionalModules) {
            modules.clear();
            modules.add(baseModule);
            Collections.addAll(modules, additionalModules);
            return this;
        }

        /** build */
        public RealmConfiguration a() {
            List<RealmProxyMediator> mediators = new ArrayList<>();
            for (Object module : modules) {
                mediators.add(mediatorOf(module));
            }
            return new RealmConfiguration(name, new CompositeMediator(mediators));
        }

        private static RealmProxyMediator mediatorOf(Object module) {
            if (module == null || module.getClass().getAnnotation(io.realm.annotations.RealmModule.class) == null) {
                throw new IllegalArgumentException(module + " is not a RealmModule.");
            }
            String className = "io.realm." + module.getClass().getSimpleName() + "Mediator";
            try {
                Constructor<?> constructor = Class.forName(className).getDeclaredConstructor();
                constructor.setAccessible(true);
                return (RealmProxyMediator) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new io.realm.exceptions.RealmException("Could not find " + className);
            }
        }
    }
}
