/*
 * Lets callers drive loading, report results and bind Rx streams to the screen's lifecycle.
 */
package com.galvovel.base;

import com.uber.autodispose.AutoDisposeConverter;

public interface AbsView  {
    void showLoading();
    void hideLoading();

    void onSuccess();

    void onError(Throwable throwable);

    <T> AutoDisposeConverter<T> bindAutoDispose();

}
