// Stand-in for the Arrownock IM SDK's IAnIMPushNotificationSettingsCallback (the Arrownock IM
// service is not rebuilt here). Told whether a push notification setting was saved.
package com.arrownock.im.callback;

import com.arrownock.exception.ArrownockException;

public interface IAnIMPushNotificationSettingsCallback {

    void onSuccess();

    void onError(ArrownockException exception);
}
