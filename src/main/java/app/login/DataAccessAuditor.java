/*
 * Turns app-op note events into log lines. The constructor keeps the application context and sets
 * noteCallback to a lazy whose initializer, DeferredInit kind 0, builds a NoteCallback bound to
 * this auditor on first access and throws below API 30. Each of the callback's three hooks reads
 * the op name and pairs it with either a freshly captured stack trace or the async op's own
 * message. The hook passes both to logAccess, which formats one multi-line message and hands it to
 * auditAccess to log under the DataAccessAuditing tag.
 */
package app.login;

import android.app.AppOpsManager;
import android.app.AsyncNotedAppOp;
import android.app.SyncNotedAppOp;
import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import welbemex.kurogo.application.KurogoApplication;

import timber.log.Timber;

/**
 * Logs private data accesses noted through app ops.
 */
public final class DataAccessAuditor {

    /**
     * Nothing is built until the lazy is first read, so constructing the auditor itself works on
     * any API level.
     */
    public final Lazy noteCallback;

    public DataAccessAuditor(KurogoApplication app) {
        Context context = app.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
        appContext = context;
        noteCallback = LazyKt.lazy(new DeferredInit(this, 0));
    }

    public final Context appContext;

    public static void auditAccess(String text) {
        // Timber applies this tag only to the next log call, so it must stay directly before the i
        // call.
        Timber.Forest.tag("DataAccessAuditing");
        Timber.Forest.i(text);
    }

    public final class NoteCallback extends AppOpsManager.OnOpNotedCallback {

        public final void onNoted(SyncNotedAppOp op) {
            Intrinsics.checkNotNullParameter(op, "op");
            String opStr = op.getOp();
            Intrinsics.checkNotNullExpressionValue(opStr, "getOp(...)");
            logAccess("onNoted", opStr, getStackTrace());
        }

        public final void onAsyncNoted(AsyncNotedAppOp asyncOp) {
            Intrinsics.checkNotNullParameter(asyncOp, "asyncOp");
            String opStr = asyncOp.getOp();
            Intrinsics.checkNotNullExpressionValue(opStr, "getOp(...)");
            String message = asyncOp.getMessage();
            Intrinsics.checkNotNullExpressionValue(message, "getMessage(...)");
            logAccess("onAsyncNoted", opStr, message);
        }

        public final void onSelfNoted(SyncNotedAppOp op) {
            Intrinsics.checkNotNullParameter(op, "op");
            String opStr = op.getOp();
            Intrinsics.checkNotNullExpressionValue(opStr, "getOp(...)");
            logAccess("onSelfNoted", opStr, getStackTrace());
        }

        /**
         * Captures the call stack at this point by creating a Throwable without throwing it, so
         * the printed trace starts with this method's own frame.
         */
        public static String getStackTrace() {
            Throwable throwable = new Throwable();
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            pw.flush();
            String stackTrace = sw.toString();
            Intrinsics.checkNotNullExpressionValue(stackTrace, "toString(...)");
            return stackTrace;
        }

        public final void logAccess(String callbackName, String op, String message) {
            StringBuilder sb = new StringBuilder();
            sb.append("Private data accessed - noted in ");
            sb.append(callbackName);
            sb.append(" callback function.");
            sb.append("\n");
            sb.append("Operation: ");
            sb.append(op);
            sb.append("\n");
            sb.append("Stack trace:\n");
            sb.append(message);
            String text = sb.toString();
            Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
            auditAccess(text);
        }
    }
}
