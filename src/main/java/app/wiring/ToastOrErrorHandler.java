package app.wiring;

import app.content.MessagePresenter;
import app.settings.SettingsRequest;
import app.stack.StackEvent;

/**
 * Kind 0 shows a stack message through showToast. Any other kind launches a task for a
 * SettingsRequest.
 */
public final class ToastOrErrorHandler implements u4.l_2 {
    public final int $kind;

    public final AppContainer owner;


    public ToastOrErrorHandler(AppContainer appContainer, int i) {
        this.$kind = i;
        this.owner = appContainer;
    }

    @Override // u4.l_2
    public final Object invoke(Object obj) {
        switch ($kind) {
            case 0:
                StackEvent.Message message = (StackEvent.Message) obj;
                v4.k_2.e(message, "it");
                MessagePresenter.show(message, new AppContainer$SecondaryShowToastRef(1, this.owner, AppContainer.class, "showToast", "showToast(I)V", 0));
                return h4.m_2.a;
            default:
                SettingsRequest settingsRequest = (SettingsRequest) obj;
                v4.k_2.e(settingsRequest, "it");
                // The call returns as soon as the task is launched in owner.scope.
                E4.g_2.k(this.owner.scope, null, null, new SettingsRequestTask(this.owner, settingsRequest, null), 3);
                return h4.m_2.a;
        }
    }
}
