/*
 * Checks that each continuation class below hands the finished task and its own constructor values
 * to the step its index or argument types select. Each continuation's then returns a Task whose
 * result is a list: the name of the step reached, then the values handed to it, then the task
 * passed to then. The helper reaches builds that expected list and compares it with the result. A
 * wrong step, a missing or reordered value, or a different task therefore all fail the same
 * assertion.
 */
package com.parse;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContinuationDispatchTest {
  /**
   * A finished task shared by every call. Because it ends each expected list, the check also shows
   * the continuation passes on the task it was given rather than another.
   */
  private final Task task = Task.forResult("done");

  /** The step's answer names it and the values it got, the finished task last. */
  private void reaches(Continuation continuation, Object... stepAndValues) throws Exception {
    // Copies into an ArrayList because Arrays.asList is fixed-size and add would throw.
    List<Object> expected = new ArrayList<>(Arrays.asList(stepAndValues));
    expected.add(task);
    // List equality compares element by element, so order matters. For example,
    // MultiUserContinuation(4, ops, user) must give ["ParseUser.Q", user, ops, task], with user
    // before ops even though ops comes first in the constructor.
    assertEquals(expected, ((Task) continuation.then(task)).getResult());
  }

  /** Each constructor form, index 0 and index 9 (past each last case: the default). */
  @Test
  public void eachContinuationHandsItsValuesToTheStepItsIndexSelects() throws Exception {
    // A second task, distinct from the one passed to then, so cases that carry a task in their
    // fields show that value comes from the field.
    var other = Task.forResult("other");
    var store = new OfflineStore();
    var db = new ParseSQLiteDatabase();
    var object = new ParseObject();
    var user = new ParseUser();
    var ops = new ParseOperationSet();
    var capture = new Capture();
    var source = new TaskCompletionSource();
    var list = new ArrayList<>(Arrays.asList("list"));
    var pin = new EventuallyPin();
    var queue = new ParsePinningEventuallyQueue();
    var users = new CachedCurrentUserController();
    var installs = new CachedCurrentInstallationController();
    var install = new ParseInstallation();
    var delegate = new CacheQueryController.CommandDelegate() {};
    // Each class is tried in pairs: index 0 reaches the first step, and index 9 lands in the
    // default step.
    reaches(new CaptureDispatchContinuation(capture, 0), "OfflineStore.V", capture);
    reaches(new CaptureDispatchContinuation(capture, 9), "ParseCommandCache.d", capture);
    reaches(new CommandTaskContinuation(delegate, 0), "CacheQueryController.a", delegate);
    reaches(new CommandTaskContinuation(other, 9), "ParseObject.x", other);
    reaches(new CurrentUserInstallationContinuation(0, installs, install),
        "CachedCurrentInstallationController.a", installs, install);
    // The default case takes other argument types than case 0 here: a list and a task instead of a
    // controller and an installation.
    reaches(new CurrentUserInstallationContinuation(9, list, other), "ParseObject.I", list, other);
    reaches(new DatabaseCleanupContinuation(db, 0), "OfflineStore.U", db);
    reaches(new DatabaseCleanupContinuation(db, 9), "ParseSQLiteDatabase.v", db);
    reaches(new DatabaseEmptyContinuation(), "ParseSQLiteDatabase.t");
    reaches(new DatabaseLookupContinuation(0), "ParseSQLiteDatabase.u");
    reaches(new DatabaseLookupContinuation(9), "ParseSQLiteDatabase.l");
    reaches(new DatabaseStoreContinuation(db, 0), "OfflineStore.y", db);
    reaches(new DatabaseStoreContinuation(db, 9), "ParseSQLiteDatabase.k", db);
    reaches(new DatabaseTaskContinuation(0), "ParseSQLiteDatabase.h");
    reaches(new DatabaseTaskContinuation(9), "ParseSQLiteDatabase.d");
    reaches(new EventuallyPinContinuation(), "EventuallyPin.S");
    reaches(new InstallationStoreContinuation(0, installs, install),
        "CachedCurrentInstallationController.b", installs, install);
    // Values are not always handed on in constructor order: here the string comes before the list.
    reaches(new InstallationStoreContinuation(9, list, "a"), "ParseObject.z", "a", list);
    reaches(new InstallationUserContinuation(0, installs, install),
        "CachedCurrentInstallationController.c", installs, install);
    reaches(new InstallationUserContinuation(9, user, ops), "ParseUser.a0", user, ops);
    reaches(new ListObjectContinuation(list, 0), "EventuallyPin.Q", list);
    reaches(new ListObjectContinuation(object, 9), "ParseObject.w", object);
    reaches(new MixedTaskContinuation(pin, 0), "EventuallyPin.R", pin);
    var flag = new AtomicBoolean();
    reaches(new MixedTaskContinuation(flag, 9), "ParseObject.O", flag);
    reaches(new MultiUserContinuation(0, users, user),
        "CachedCurrentUserController.j", users, user);
    // Index 4 reaches the same step, with the same values in the same order, as the two-argument
    // constructor on the next line.
    reaches(new MultiUserContinuation(4, ops, user), "ParseUser.Q", user, ops);
    reaches(new MultiUserContinuation(user, ops), "ParseUser.Q", user, ops);
    reaches(new MultiUserContinuation(9, object, "a"), "ParseObject.C", object, "a");
    var request = new ParseRequest();
    reaches(new ObjectRequestContinuation(object, 0), "OfflineStore.g", object);
    reaches(new ObjectRequestContinuation(request, 9), "ParseRequest.b", request);
    // The argument order of the two-argument constructor decides the step. Store first reaches
    // OfflineStore.T and object first reaches ParseObject.r, yet both hand on store before object.
    reaches(new ObjectStoreSaveContinuation(store, object), "OfflineStore.T", store, object);
    reaches(new ObjectStoreSaveContinuation(object, store), "ParseObject.r", store, object);
    reaches(new PinListContinuation(0, "a", db), "OfflineStore.O", "a", db);
    // Index 3 checks a middle case between 0 and the default.
    reaches(new PinListContinuation(3, object, store), "ParseObject.a", store, object);
    reaches(new PinListContinuation(9, queue, pin), "ParsePinningEventuallyQueue.d", queue, pin);
    // Same class, different argument types: a store, a Capture and a database select one step; a
    // database, a string and ContentValues select another.
    reaches(new StoreCaptureContinuation(store, capture, db), "OfflineStore.M", store, capture, db);
    var values = new ContentValues();
    reaches(new StoreCaptureContinuation(db, "a", values),
        "ParseSQLiteDatabase.p", db, "a", values);
    // The index comes last in this constructor, and the database is handed on after the object,
    // not in constructor order.
    reaches(new StoreDatabaseObjectContinuation(store, db, object, 0),
        "OfflineStore.k0", store, object, db);
    reaches(new StoreDatabaseObjectContinuation(store, db, object, 9),
        "OfflineStore.G", store, object, db);
    reaches(new StoreObjectDeleteContinuation(store, object), "OfflineStore.K", store, object);
    reaches(new StoreObjectDeleteContinuation(object, store), "ParseObject.K", store, object);
    reaches(new StoreObjectFetchContinuation(store, object), "OfflineStore.w", store, object);
    reaches(new StoreObjectFetchContinuation(object, store), "ParseObject.o", store, object);
    reaches(new StoreObjectPairContinuation(store, object, 0), "OfflineStore.j", store, object);
    reaches(new StoreObjectPairContinuation(store, object, 9), "OfflineStore.j0", store, object);
    var json = new JSONObject();
    // Three four-argument forms of StoreSaveContinuation, told apart only by argument types, each
    // reach a different step.
    reaches(new StoreSaveContinuation(object, json, "a", db),
        "OfflineStore.b0", object, json, "a", db);
    var query = new ParseQuery.State();
    reaches(new StoreSaveContinuation(store, object, query, db),
        "OfflineStore.g0", store, object, query, db);
    // Inside List.equals an array compares by identity, so the continuation must hand on this same
    // whereArgs instance.
    String[] whereArgs = {"c"};
    reaches(new StoreSaveContinuation(db, "a", "b", whereArgs),
        "ParseSQLiteDatabase.e", db, "a", "b", whereArgs);
    reaches(new StoreUserInstallationContinuation(store, list, db, 0),
        "OfflineStore.E", store, list, db);
    reaches(new StoreUserInstallationContinuation(install, "a", other, 9),
        "ParseInstallation.R", install, "a", other);
    reaches(new TaskDispatchContinuation(delegate, 0), "CacheQueryController.c", delegate);
    reaches(new TaskDispatchContinuation(user, 9), "ParseUser.V", user);
    reaches(new TaskQueueContinuation(0), "ParseSQLiteDatabase.o");
    reaches(new TaskQueueContinuation(9), "Parse.b");
    reaches(new UserCommandContinuation(user, 0), "CachedCurrentUserController.e", user);
    reaches(new UserCommandContinuation(source, 9), "ParseRequest.e", source);
    reaches(new UserDatabaseContinuation(0), "CachedCurrentUserController.d");
    reaches(new UserDatabaseContinuation(9), "ParseUser.Z");
    reaches(new UserObjectContinuation(0), "CachedCurrentUserController.h");
    reaches(new UserObjectContinuation(9), "ParseObject.N");
    // UserOperationContinuation has a two-argument form with no index and a three-argument form
    // with the index last.
    reaches(new UserOperationContinuation(user, ops), "ParseUser.U", user, ops);
    reaches(new UserOperationContinuation(users, user, 0),
        "CachedCurrentUserController.b", users, user);
    var acl = new ParseACL();
    reaches(new UserOperationContinuation(acl, user, 9), "ParseObject.J", acl, user);
    reaches(new UserStoreContinuation(0, users, user),
        "CachedCurrentUserController.g", users, user);
    reaches(new UserStoreContinuation(9, object, ops), "ParseObject.t", object, ops);
  }
}
