// Stand-in for the QQ (Tencent Open) SDK's IUiListener: result of a QQ share or sign-in.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);
    void onError(UiError error);
    void onCancel();
}
