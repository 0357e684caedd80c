/*
 * View that receives the frame configuration once it has loaded.
 */
package pelnenia;

import com.evmenia.settings.bean.FrameInfo;

/**
 * 系统配置视图类
 */
public interface FrameView {

    void showFrame(FrameInfo frameInfo);
}
