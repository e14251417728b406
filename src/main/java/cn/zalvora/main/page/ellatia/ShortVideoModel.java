/*
 * Holds a short-video screen's state as observable LiveData and supplies a parse callback that
 * publishes either the resolved video URL or an error flag; dataSource and playList are plain
 * fields set from outside.
 */
package cn.zalvora.main.page.ellatia;

import androidx.lifecycle.MutableLiveData;

import com.welvovel.base.bean.ShortDetailBean;
import com.welvovel.base.bean.ShortVodPlayListDTO;
import com.welvovel.base.ui.BaseViewModel;

import app.ellatia.parser.ParseCallback;
import app.ellatia.parser.ParserManager;

public final class ShortVideoModel  extends BaseViewModel {
    public ParserManager dataSource;
    public ShortVodPlayListDTO playList;
    public MutableLiveData<ShortDetailBean> detail= new MutableLiveData<>();
    public MutableLiveData<Boolean> loading= new MutableLiveData<>();
    public MutableLiveData<Boolean> error= new MutableLiveData<>(false);
    public MutableLiveData<String> videoUrl= new MutableLiveData<>("");
    /**
     * Both methods call setValue, so the parser must report on the main thread; an error leaves
     * videoUrl as it was.
     */
    public final ParseCallback callback = new ParseCallback() {
        @Override
        public void onSuccess(String url) {
            videoUrl.setValue(url);
        }

        @Override
        public void onError() {
            error.setValue(true);
        }
    };
    public ShortVideoModel() {
        new MutableLiveData<>();
    }
}
