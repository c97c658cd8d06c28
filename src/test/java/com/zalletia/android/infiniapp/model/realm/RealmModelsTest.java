/*
 * Checks that the Realm models keep their data through storage and queries: each test opens its
 * own Realm over the InfiniApp and ReplayTv model modules and closes it afterwards. The customer
 * helper builds unmanaged customers with subscriptions, and save copies any number of objects into
 * the Realm in one transaction, replacing objects whose primary key is already stored. The tests
 * then check in-place updates by key, list order and link clean-up after a delete, refused and
 * rolled-back writes, and copies that stay detached.
 */
package com.zalletia.android.infiniapp.model.realm;

import com.zalletia.android.replaytvlib.model.realm.ReplayTvRealmModule;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The database models stored, queried, changed and copied through the generated proxies and mediators. */
public class RealmModelsTest {
    private Realm realm;

    @Before
    public void open() {
        // The builder string takes a new random UUID each time, so no two tests pass the same one.
        realm = Realm.getInstance(new RealmConfiguration.Builder().a("test-" + UUID.randomUUID())
                .a(new InfiniAppRealmModule(), new ReplayTvRealmModule()).a());
    }

    @After
    public void close() {
        realm.close();
    }

    /**
     * Each product becomes one subscription whose offer id is the cuid followed by the product:
     * customer(7, "anna", "Video", "Service") gives offers annaVideo and annaService; with no
     * products the list is empty.
     */
    private static InfiniModelCustomer customer(long id, String cuid, String... products) {
        RealmList<InfiniModelCustomerSubscription> subscriptions = new RealmList<>();
        for (String product : products) {
            subscriptions.add(new InfiniModelCustomerSubscription().withOfferId(cuid + product).withSubscriptionId(product));
        }
        return new InfiniModelCustomer().withId(id).withCuid(cuid).withSubscriptions(subscriptions);
    }

    private void save(final Object... objects) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (Object object : objects) {
                    // Insert or replace by primary key: saving customer 7 a second time overwrites
                    // the stored one instead of adding a row. A non-model argument fails the cast,
                    // and the whole transaction is cancelled.
                    realm.copyToRealmOrUpdate((io.realm.RealmModel) object);
                }
            }
        });
    }

    @Test
    public void customerIsStoredReadBackAndUpdatedInPlace() {
        // A live result: the later size checks see the saves without querying again.
        RealmResults<InfiniModelCustomer> all = realm.where(InfiniModelCustomer.class).findAll();
        assertEquals(0, all.size());
        save(customer(7, "anna", "Video", "Service"));
        assertEquals(1, all.size());

        InfiniModelCustomer byKey = realm.where(InfiniModelCustomer.class).equalTo("id", 7L).findFirst();
        assertEquals("anna", byKey.getCuid());
        assertEquals("Service", byKey.subscriptions().get(1).getSubscriptionId());
        assertEquals(7, realm.where(InfiniModelCustomer.class).equalTo("cuid", "anna").findFirst().getId());
        assertEquals(1, realm.where(InfiniModelCustomerSubscription.class).equalTo("product", "Video").count());

        // Same id 7 with a new cuid and one product: the count stays 1, and the byKey object read
        // earlier now shows the new values.
        save(customer(7, "bob", "Video"));
        assertEquals(1, all.size());
        assertEquals("bob", byKey.getCuid());
        assertEquals(1, byKey.getSubscriptions().size());
    }

    @Test
    public void contentListKeepsOrderAndDeletingAContentClearsListsAndLinks() {
        InfiniModelContent first = new InfiniModelContent().withTitle("first");
        first.setDataId(1);
        InfiniModelContent second = new InfiniModelContent().withTitle("second");
        second.setDataId(2);
        RealmList<InfiniModelContent> contents = new RealmList<>();
        // Added in reverse title order so that the stored list order, second then first, can be
        // told apart from the sorted order checked below.
        contents.add(second);
        contents.add(first);
        InfiniModelContentList list = new InfiniModelContentList().withName("list");
        list.setListContents(contents);
        save(list, new InfiniModelCustomerContent().withCustomer(customer(7, "anna")).withContent(second),
                new InfiniModelCustomerContent().withCustomer(customer(8, "bob")).withContent(first));

        RealmList<InfiniModelContent> stored = realm.where(InfiniModelContentList.class).findFirst().getListContents();
        assertEquals("second", stored.get(0).getTitle());
        assertEquals("first", stored.get(1).getTitle());
        assertEquals("first", realm.where(InfiniModelContent.class).a("title").get(0).getTitle());
        assertEquals("first", stored.sort("title", Sort.ASCENDING).get(0).getTitle());

        InfiniModelCustomerContent annas = realm.where(InfiniModelCustomerContent.class).equalTo("customer.id", 7L).findFirst();
        assertEquals(2, annas.getContent().getDataId());
        assertEquals(1, realm.where(InfiniModelCustomerContent.class).equalTo("content.id", 1L).count());

        realm.beginTransaction();
        // Deleting the content also removes it from the stored list, which shrinks to one entry,
        // and leaves anna's link to it null.
        annas.getContent().deleteFromRealm();
        realm.commitTransaction();
        assertEquals(1, stored.size());
        assertEquals("first", stored.get(0).getTitle());
        assertNull(annas.getContent());
    }

    @Test
    public void writesOutsideATransactionAreRefusedAndAFailedOneIsRolledBack() {
        save(customer(7, "anna"));
        final InfiniModelCustomer managed = realm.where(InfiniModelCustomer.class).findFirst();
        try {
            managed.setCuid("bob");
            fail();
        } catch (IllegalStateException expected) {
        }
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    managed.setCuid("bob");
                    // Key 7 is already stored, so this throws; the transaction is cancelled and
                    // the earlier setCuid is undone, as the checks below show.
                    realm.createObject(InfiniModelCustomer.class, 7L);
                }
            });
            fail();
        } catch (RuntimeException expected) {
        }
        assertEquals("anna", managed.getCuid());
        assertFalse(realm.isInTransaction());
    }

    @Test
    public void copyFromRealmIsDetached() {
        save(customer(7, "anna", "Video"));
        InfiniModelCustomer managed = realm.where(InfiniModelCustomer.class).findFirst();
        InfiniModelCustomer copy = realm.c(managed);
        // The returned object is unmanaged: changing its cuid and clearing its subscriptions
        // leaves the stored customer and its one subscription as they were.
        assertFalse(copy.isManaged());
        copy.setCuid("bob");
        copy.getSubscriptions().clear();
        assertEquals("anna", managed.getCuid());
        assertEquals(1, managed.getSubscriptions().size());
        assertTrue(managed.isValid());
    }
}
