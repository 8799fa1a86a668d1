// Stand-in for room-rxjava2's androidx.room.RxRoom (2.3.0 is not served here; 2.0.0 lacks these
// members and 2.8.x needs Room 2.8's runtime): the two members the recovered DAOs call, on Room
// 2.3's runtime.
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

public class RxRoom {

    private static final Object NOTHING = new Object();

    /**
     * Runs the query on subscription; a null result is an EmptyResultSetException.
     */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(emitter -> {
            T result = callable.call();
            if (result == null) {
                emitter.tryOnError(new EmptyResultSetException("Query returned empty result set"));
                return;
            }
            emitter.onSuccess(result);
        });
    }

    /**
     * Emits the query's result on subscription and again each time one of the tables changes; the
     * query runs on the database's query executor (transaction executor when inTransaction). Null
     * results are skipped.
     */
    public static <T> Observable<T> createObservable(final RoomDatabase database, final boolean inTransaction,
            final String[] tableNames, final Callable<T> callable) {
        Scheduler scheduler = Schedulers.from(
                inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor());
        final Maybe<T> query = Maybe.fromCallable(callable);
        return createTableObservable(database, tableNames)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMapMaybe(ignored -> query);
    }

    private static Observable<Object> createTableObservable(final RoomDatabase database, final String[] tableNames) {
        return Observable.create(source -> {
            final ObservableEmitter<Object> emitter = source.serialize();
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    emitter.onNext(NOTHING);
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setDisposable(Disposables.fromAction(
                    () -> database.getInvalidationTracker().removeObserver(observer)));
            emitter.onNext(NOTHING);
        });
    }
}
