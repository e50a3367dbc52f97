package app.base;

import app.data.local.prefs.SpApi;
import app.http.interceptor.request.ApiService;
import app.login.view.net.RetrofitClient;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * A screen's presenter: holds its view and the API, and subscribes calls on the io thread with
 * their answers on the main thread, disposed with the view. The view and the API are kept under
 * each name the presenters read them by.
 */
public class BasePresenter<V> {
    public V view;
    public V baseView;
    public V mvpView;
    public V onStsCertLoaded;
    public ApiService apiService;
    public ApiService model;
    public ApiService apiClient;
    public ApiService apiModel;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(V view) {
        this.view = this.baseView = this.mvpView = this.onStsCertLoaded = view;
        this.apiService = this.model = this.apiClient = this.apiModel = RetrofitClient.getInstance().getApi();
    }

    public <T> void subscribe(Observable<T> observable, ResponseCallback callback) {
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onNext, callback::onError));
    }

    public <T> void addDisposable(Observable<T> observable, ResponseCallback callback) {
        subscribe(observable, callback);
    }

    public <T> void addSubscription(Observable<T> observable, ResponseCallback callback) {
        subscribe(observable, callback);
    }

    public <T> void request(Observable<T> observable, ResponseCallback callback) {
        subscribe(observable, callback);
    }

    public <T> void hideLoading(Observable<T> observable, ResponseCallback callback) {
        subscribe(observable, callback);
    }

    public void putString(String key, String value) {
        SpApi.getInstance().putString(key, value);
    }

    public void detachView() {
        disposables.clear();
        view = baseView = mvpView = onStsCertLoaded = null;
    }
}
