/*
 * Base for presenters: subscribe runs an API Observable on the io scheduler, delivers its answers
 * to a ResponseCallback on the main thread and keeps each subscription so detachView can dispose
 * it. Screens call detachView when their view goes away.
 */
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
 * their answers on the main thread, disposed with the view.
 */
public class BasePresenter<V> {
    public V view;
    public ApiService apiService;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(V view) {
        this.view = view;
        // The API comes from the RetrofitClient singleton when the presenter is constructed.
        this.apiService = RetrofitClient.getInstance().getApi();
    }

    public <T> void subscribe(Observable<T> observable, ResponseCallback callback) {
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onNext, callback::onError));
    }

    public void putString(String key, String value) {
        SpApi.getInstance().putString(key, value);
    }

    public void detachView() {
        // clear disposes every pending call but leaves the container usable, so later subscribe
        // calls still work.
        disposables.clear();
        view = null;
    }
}
