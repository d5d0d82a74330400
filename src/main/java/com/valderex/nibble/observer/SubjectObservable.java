package com.valderex.nibble.observer;

import java.util.Observable;

/**
 * 刷新
 */
public class SubjectObservable extends Observable {
    public void updateSubjectObservers(Object object) {
        // Without setChanged, notifyObservers skips every observer and delivers nothing.
        setChanged();
        notifyObservers(object);
    }
}
