/*
 * Callbacks for one placement's lifecycle: request success or failure, content show and dismiss,
 * purchase requests and cancels, and reward requests with their error.
 */
package app.currency;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJPlacement;

public interface PlacementListener {
    void onContentDismiss(TJPlacement tJPlacement);

    void onContentShow(TJPlacement tJPlacement);

    void onPurchaseCancel(TJPlacement tJPlacement, TJActionRequest tJActionRequest, String str);

    void onPurchaseRequest(TJPlacement tJPlacement, TJActionRequest tJActionRequest, String str, int count);

    void onRequestFailure(TJPlacement tJPlacement);

    void onRequestSuccess(TJPlacement tJPlacement);

    void onRewardRequest(TJPlacement tJPlacement, PlacementError placementError);
}
