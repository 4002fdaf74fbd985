// Stand-in for Cobblemon's EventObservable: subscribers run by priority, in subscription order within one.
package com.cobblemon.mod.common.api.reactive;

import com.cobblemon.mod.common.api.Priority;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class EventObservable<T> {
    private record Subscription<T>(Priority priority, Consumer<T> handler) {
    }

    private final List<Subscription<T>> subscriptions = new CopyOnWriteArrayList<>();

    public void subscribe(Priority priority, Consumer<T> handler) {
        subscriptions.add(new Subscription<>(priority, handler));
        subscriptions.sort(Comparator.comparing(Subscription::priority));
    }

    public void subscribe(Consumer<T> handler) {
        subscribe(Priority.NORMAL, handler);
    }

    public void post(T event) {
        subscriptions.forEach(subscription -> subscription.handler().accept(event));
    }
}
