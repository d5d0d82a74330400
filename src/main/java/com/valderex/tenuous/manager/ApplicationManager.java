/*
 * A process-wide event hub: observers register here, and observerUpdate hands one argument, such
 * as the "money_changed" MainActivity listens for, to the SubjectObservable held inside.
 */
package com.valderex.tenuous.manager;

import com.valderex.nibble.observer.SubjectObservable;

import java.util.Observer;

public class ApplicationManager {
    private static final ApplicationManager mInstance = new ApplicationManager();
    private final SubjectObservable mObservable = new SubjectObservable();

    public static ApplicationManager getInstance() {
        return mInstance;
    }

    public void addObserver(Observer observer) {
        mObservable.addObserver(observer);
    }

    public void deleteObserver(Observer observer) {
        mObservable.deleteObserver(observer);
    }

    public void observerUpdate(Object object) {
        mObservable.updateSubjectObservers(object);
    }
}
