/*
 * Orders LauncherAppBean items ascending by their order value. compare casts both arguments and
 * returns the difference, so a negative result puts the first item earlier.
 */
package pelnenia;

import com.evmenia.settings.bean.LauncherAppBean;

import java.util.Comparator;

public class CompareByOrder implements Comparator {
    @Override
    public int compare(Object oa, Object ob) {
        return compareByOrder((LauncherAppBean) oa, (LauncherAppBean) ob);
    }

    /**
     * 按order从小到大排序
     */
    public int compareByOrder(LauncherAppBean a, LauncherAppBean b) {
        return a.getOrder() - b.getOrder();
    }


}
