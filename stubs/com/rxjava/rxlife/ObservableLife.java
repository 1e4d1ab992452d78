// Stand-in for the rxlife library (not served here): an Observable wrapper disposed when its owner reaches ON_DESTROY.
// Subscribed on the main thread, as RxLife.toMain's callers do.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public final class ObservableLife<T> {

    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return bound().subscribe(onNext, onError);
    }

    public void subscribe(Observer<? super T> observer) {
        bound().subscribe(observer);
    }

    /**
     * The upstream, disposed on the owner's ON_DESTROY; an owner already destroyed gets nothing.
     */
    private Observable<T> bound() {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return Observable.never();
        }
        return upstream.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(final Disposable d) {
                owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            d.dispose();
                            source.getLifecycle().removeObserver(this);
                        }
                    }
                });
            }
        });
    }
}
