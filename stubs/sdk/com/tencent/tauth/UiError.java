// Stand-in for the QQ (Tencent Open) SDK's UiError: an error reported to an IUiListener.
package com.tencent.tauth;

public class UiError {
}
