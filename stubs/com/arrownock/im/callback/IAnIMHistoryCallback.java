// Stand-in for the Arrownock IM SDK's IAnIMHistoryCallback (the Arrownock IM service is not
// rebuilt here). Told a page of history (AnIMMessage items and a count) or the failure.
package com.arrownock.im.callback;

import com.arrownock.exception.ArrownockException;

import java.util.List;

public interface IAnIMHistoryCallback {

    void onSuccess(List messages, int count);

    void onError(ArrownockException exception);
}
