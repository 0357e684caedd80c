/*
 * Receives the column icon response, or the failure in its place.
 */
package pelnenia;

import com.evmenia.settings.bean.ColIconResponseBean;

public interface HomeView {

    void onColIconLoaded(ColIconResponseBean colIconResponseBean);

    void onColIconError(ApiException e);
}
