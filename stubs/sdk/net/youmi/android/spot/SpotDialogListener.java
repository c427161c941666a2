// Stand-in for the Youmi ad SDK's SpotDialogListener: callbacks of a spot (splash) ad.
package net.youmi.android.spot;

public interface SpotDialogListener {
    void onShowSuccess();
    void onShowFailed();
    void onSpotClick(boolean isWebPage);
    void onSpotClosed();
}
