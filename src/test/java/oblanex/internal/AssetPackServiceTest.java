/*
 * Drives AssetPackServiceClient against an in-process AssetModuleService fake. The instance
 * initializer registers the fake as the target of the bind intent, so every binding the client
 * makes connects straight to it. Calls on the client only queue work, and nothing reaches the
 * service until idle runs the main looper, so most tests call idle before asserting. The tests
 * cover chunk descriptor requests, queued tasks running once the connection is up, retry counts,
 * the keep-alive loop releasing its connection, and filtering of session state bundles.
 */
package oblanex.internal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.assetpacks.AssetModuleService;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetPackServiceTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The fake's fields script its answers (errors to give, error code, keep-alive rounds) and
     * record what it received (completed modules, death recipients).
     */
    AssetModuleService service = new AssetModuleService();
    AssetPackServiceClient client;

    {
        Application app = ApplicationProvider.getApplicationContext();
        // The intent is matched by action and package, so the client must bind with exactly this
        // action and STORE_PACKAGE.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(AssetModuleService.BIND_ACTION).setPackage(AssetModuleService.STORE_PACKAGE),
                new ComponentName(AssetModuleService.STORE_PACKAGE, "Service"), service);
        client = new AssetPackServiceClient(app, new PackStateMap());
    }

    /**
     * Runs everything posted to the main looper, including the service connection callbacks and
     * the tasks queued behind them.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    Exception requestChunk(TaskCompletionSource<ParcelFileDescriptor> result) {
        // Runs the chunk task through the client's service connection with the arguments m, s and
        // 0, passing the same completion source twice. The method returns the task's exception, or
        // null when the request succeeds.
        client.serviceConnection.run(new GetChunkFileDescriptorTask(client, result, 1, "m", "s", 0, result));
        idle();
        return result.getTask().getException();
    }

    @Test
    public void chunkRequestDeliversDescriptor() throws Exception {
        File chunk = tmp.newFile();
        Files.write(chunk.toPath(), new byte[] {42});
        // The fake looks chunk files up by a key made of the request arguments, here m/s/0.
        service.chunkFiles.put("m/s/0", chunk);
        TaskCompletionSource<ParcelFileDescriptor> result = new TaskCompletionSource<>();
        assertNull(requestChunk(result));
        // Reading through the delivered descriptor proves that it points at the chunk file holding
        // the single byte 42.
        try (FileInputStream in = new FileInputStream(result.getTask().getResult().getFileDescriptor())) {
            assertEquals(42, in.read());
        }
    }

    @Test
    public void chunkRequestFailsWithServiceErrorOrRemoteException() {
        service.errorsToGive = 1;
        service.errorCode = -6;
        // The first request uses up the one scripted error and fails with a ServiceErrorException
        // carrying that code. The next request is expected to fail with a RemoteException as its
        // cause.
        Exception error = requestChunk(new TaskCompletionSource<>());
        assertEquals(-6, ((ServiceErrorException) error).errorCode);
        assertTrue(requestChunk(new TaskCompletionSource<>()).getCause() instanceof RemoteException);
    }

    @Test
    public void connectionLinksToDeathAndRunsPendingTasks() {
        // Both calls are made before any connection exists, so they wait in pendingTasks until
        // idle lets the bind complete and runs them.
        client.notifyModuleCompleted("a", 1, 0);
        client.notifyModuleCompleted("b", 2, 0);
        assertNull(client.serviceConnection.service);
        idle();
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), service.completedModules);
        assertSame(service, client.serviceConnection.service);
        // Binding must link exactly one death recipient, the connection's own, to the service.
        assertEquals(Arrays.asList(client.serviceConnection.deathRecipient), service.deathRecipients);
        assertTrue(client.serviceConnection.pendingTasks.isEmpty());
    }

    @Test
    public void notifyModuleCompletedRetriesUntilCountRunsOut() {
        // With two failures scripted, a retry count of 1 never reaches a success. With the
        // failures reset, a count of 2 does.
        service.errorsToGive = 2;
        client.notifyModuleCompleted("a", 1, 1);
        idle();
        assertTrue(service.completedModules.isEmpty());
        service.errorsToGive = 2;
        client.notifyModuleCompleted("a", 1, 2);
        idle();
        assertTrue(service.completedModules.contains("a"));
    }

    @Test
    public void keepAliveAsksAgainWhileServiceAnswersTrue() {
        // The client keeps asking while the service answers true. The counter ending at -1 and
        // keepingAlive ending false show that the loop stopped.
        service.keepAliveRounds = 2;
        client.keepAlive();
        idle();
        assertEquals(-1, service.keepAliveRounds);
        assertFalse(client.keepingAlive.get());
        // the last answer released the connection: unbound and unlinked
        assertNull(client.keepAliveConnection.service);
        assertTrue(service.deathRecipients.isEmpty());
    }

    /**
     * Builds one session bundle in the layout the callback reads: a pack_names list and a
     * status:<pack> key.
     */
    static Bundle session(String pack, int status) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("pack_names", new ArrayList<>(Arrays.asList(pack)));
        bundle.putInt("status:" + pack, status);
        return bundle;
    }

    @Test
    public void sessionStatesGiveNamesOfActivePacks() {
        TaskCompletionSource<Object> result = new TaskCompletionSource<>();
        ArrayList<Bundle> states = new ArrayList<>();
        // One bundle for each status from 0 to 8. Only the packs with status 1, 2, 3 or 7 are
        // expected back, in input order.
        for (int status = 0; status <= 8; status++) {
            states.add(session("p" + status, status));
        }
        // a bundle naming no pack is passed over
        Bundle noPack = new Bundle();
        noPack.putStringArrayList("pack_names", new ArrayList<>());
        states.add(noPack);
        new SessionStatesCallback(client, result).onGetSessionStates(states);
        assertEquals(Arrays.asList("p1", "p2", "p3", "p7"), result.getTask().getResult());
    }
}
