/*
 * Holds one MutableLiveData of T. Fragments that get this model from the same activity share its
 * value and observe each setValue.
 */
package app.delivery.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped holder of the store data.
 */
public class DataViewModel<T> extends ViewModel {
    public final MutableLiveData<T> storeData = new MutableLiveData<>();

    public MutableLiveData<T> getStoreData() {
        return storeData;
    }
}
