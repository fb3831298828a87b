/*
 * Handles callbacks from the WeChat SDK on top of WXAuthActivty. Messages that WeChat asks the app
 * to show become deep links built from the message's messageExt. A successful share response
 * simply closes the activity, and every other response goes to the inherited handler.
 */
package com.torbelio.android.jinnang.wxapi;

import android.net.Uri;

import com.torbelio.android.auth.sso.weixin.WXAuthActivty;
import com.torbelio.android.jinnang.activity.launcher.DeepLinksActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

/**
 * 分享 返回的activity
 */
public class WXEntryActivity extends WXAuthActivty {

    @Override
    public void onReq(BaseReq req) {
        // Both the get-message and show-message commands are cast to ShowMessageFromWX.Req and
        // handled the same way; any other request type is ignored.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) req);
                break;
        }
    }

    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        String messageExt = wxMsg.messageExt;
        if (messageExt == null) {
            return;
        }
        DeepLinksActivity.startActivity(this, Uri.parse(messageExt));
    }

    @Override
    public void onResp(BaseResp resp) {
        // A successful share is finished here and never reaches super.onResp; failed shares and
        // all other response types still do.
        if (resp instanceof SendMessageToWX.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        super.onResp(resp);
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProgramResp.extMsg;
        }
    }
}
