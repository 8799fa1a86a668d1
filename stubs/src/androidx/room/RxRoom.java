// Stand-in for room-rxjava2's androidx.room.RxRoom (2.3.0 is not served here; 2.0.0 lacks these
// members and 2.8.x needs Room 2.8's runtime): the two members the recovered DAOs call, on Room
// 2.3's runtime.
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class RxRoom {

    /** Runs the query on subscription. */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(callable);
    }

    /**
     * Runs the query on the database's executor (the transaction executor when inTransaction) when
     * subscribed, and again each time one of the tables changes; a null result is not emitted.
     */
    public static <T> Observable<T> createObservable(final RoomDatabase database, final boolean inTransaction,
            final String[] tableNames, final Callable<T> callable) {
        final Scheduler scheduler = Schedulers.from(
                inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor());
        final InvalidationTracker tracker = database.getInvalidationTracker();
        Observable<Boolean> changes = Observable.<Boolean>create(emitter -> {
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    emitter.onNext(true);
                }
            };
            tracker.addObserver(observer);
            emitter.setCancellable(() -> tracker.removeObserver(observer));
            emitter.onNext(true);
        }).serialize();
        // Unlike Room's RxRoom, which also adds unsubscribeOn(scheduler), this stub has no
        // unsubscribeOn, so removeObserver runs on whichever thread disposes the stream.
        return changes.subscribeOn(scheduler)
                .observeOn(scheduler)
                .concatMapMaybe(change -> Maybe.fromCallable(callable));
    }
}
