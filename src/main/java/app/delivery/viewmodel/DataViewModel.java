package app.delivery.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped holder of the store data. The three getters are one LiveData, so a value set
 * through any of them reaches every observer.
 */
public class DataViewModel<T> extends ViewModel {
    public final MutableLiveData<T> storeData = new MutableLiveData<>();

    public MutableLiveData<T> getStoreData() {
        return storeData;
    }

    public MutableLiveData<T> getStoreInfo() {
        return storeData;
    }

    public MutableLiveData<T> getShopInfo() {
        return storeData;
    }
}
