// Stand-in for Play Billing's BillingClientImpl (shrunk name c.a.a.a.d). There is no store service on
// this host: the app's own connect code finds none to bind, so setup ends with billing unavailable and
// the client stays disconnected. Its state is a (0 disconnected, 1 connecting, 2 connected, 3 closed);
// the feature flags h, i, j, k stay off because no service ever announced them. Nothing here reports a
// purchase.
package c.a.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

public class d_2 extends c_2 {
    public int a;
    public String b;
    public u d;
    public Context e;
    public a_2 g;
    public boolean h, i, j, k, n;
    public ResultReceiver p;
    private ExecutorService executor;

    public d_2(boolean enablePendingPurchases, Context context, h_2 listener) {
        this.a = 0;
        this.b = "3.0.3";
        this.e = context.getApplicationContext();
        this.d = new u(this.e, listener);
        this.n = enablePendingPurchases;
        // Where a buy screen would send its result; it goes on to the purchases-updated listener.
        this.p = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                g_2.a_2 builder = g_2.a();
                builder.a = resultCode;
                builder.b = c.e.b.b.i.j.b_2.e(resultData, "BillingClient");
                // Purchases are always null here, unlike Play Billing, which reads them from the
                // bundle.
                d.b.a.onPurchasesUpdated(builder.a(), null);
            }
        };
    }

    @Override
    public boolean a() {
        return a == 2 && g != null;
    }

    /** Reports a result to the purchases-updated listener, later on the main thread. */
    public void b(final g_2 result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                d.b.a.onPurchasesUpdated(result, null);
            }
        });
    }

    /**
     * Runs the task on the client's own thread; if it is not done within the timeout it is cancelled
     * and onTimeout runs on the main thread. Returns null when the task can't be started.
     */
    public Future<?> c(Callable<?> task, long timeoutMillis, final Runnable onTimeout) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "BillingClient");
                thread.setDaemon(true);
                return thread;
            });
        }
        final Future<?> future;
        try {
            future = executor.submit(task);
        } catch (RejectedExecutionException ex) {
            c.e.b.b.i.j.b_2.f("BillingClient", "Async task can't be started: " + ex);
            return null;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!future.isDone()) {
                    future.cancel(true);
                    c.e.b.b.i.j.b_2.f("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }
        }, (long) (timeoutMillis * 0.95));
        return future;
    }

    /** The response bundle a buy-intent task hands back, read by c.e.b.b.i.j.b_2. */
    static Bundle responseBundle(g_2 result) {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", result.a);
        response.putString("DEBUG_MESSAGE", result.b);
        return response;
    }

    /** The result for a task that could not be started: disconnected/closed, or the service took too long. */
    public g_2 e() {
        return a == 0 || a == 3 ? s.l : s.m;
    }

    /** The connection to the store's billing service; tells the setup listener how it went. */
    public final class a_2 implements ServiceConnection {
        private final e_2 listener;

        // The second argument is an unused marker; the caller passes null.
        public a_2(e_2 listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // This stand-in speaks no billing protocol, so a bound service is of no use to it.
            c.e.b.b.i.j.b_2.f("BillingClient", "Bound service " + name + " is not a billing service this client can use.");
            // Unlike Play Billing, which keeps the binding, this stub unbinds.
            e.unbindService(this);
            d_2.this.a = 0;
            listener.a(s.c_4);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            c.e.b.b.i.j.b_2.f("BillingClient", "Billing service disconnected.");
            // The setup listener is not told, unlike Play Billing, which calls its disconnected
            // callback.
            d_2.this.a = 0;
        }
    }
}
