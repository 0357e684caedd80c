package pelnenia;

import com.evmenia.settings.bean.ColIconResponseBean;

public interface HomeView {

    void onColIconLoaded(ColIconResponseBean colIconBeas);

    void onColIconError(ApiException e);
}
