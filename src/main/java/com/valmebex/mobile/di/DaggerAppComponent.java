/*
 * Builds the app's object graph and injects its parts into the App, screens, fragments and custom
 * views. The root class turns each shared service into a caching provider in initialize, wiring
 * every provider from ones assigned on earlier lines, so each service is created once and reused
 * by every later request. Two nested subcomponents keep a reference to the root and read its
 * provider fields directly. One serves the market screens and the other serves the remaining
 * screens. Their inject methods mostly hand each target a Lazy that creates its presenter on first
 * use. Callers go through builder(), supply an AppModule2 and call build() before they request a
 * subcomponent or inject anything.
 */
package com.valmebex.mobile.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.valmebex.mobile.App;
import com.valmebex.mobile.AppComponentInjector;
import com.valmebex.mobile.activity.BrowserActivity;
import com.valmebex.mobile.activity.BrowserActivityInjector;
import com.valmebex.mobile.activity.SitePresenter;
import com.valmebex.mobile.activity.address.AddressBookActivity;
import com.valmebex.mobile.activity.address.AddressBookActivityInjector;
import com.valmebex.mobile.activity.address.AddressBookViewModel;
import com.valmebex.mobile.activity.address.AddressDetailsActivity;
import com.valmebex.mobile.activity.address.AddressDetailsActivityInjector;
import com.valmebex.mobile.activity.address.AddressPresenter;
import com.valmebex.mobile.activity.applock.AppLockPreferencesActivity;
import com.valmebex.mobile.activity.applock.AppLockPreferencesActivityInjector;
import com.valmebex.mobile.activity.applock.PinLockManageActivity;
import com.valmebex.mobile.activity.applock.PinLockManageActivityInjector;
import com.valmebex.mobile.activity.applock.PinLockManagePresenter;
import com.valmebex.mobile.activity.applock.PinLockPresenter;
import com.valmebex.mobile.activity.applock.PinUnlockActivity;
import com.valmebex.mobile.activity.applock.PinUnlockActivityInjector;
import com.valmebex.mobile.activity.applock.PinUnlockPresenter;
import com.valmebex.mobile.activity.dialpad.DialPadActivity;
import com.valmebex.mobile.activity.dialpad.DialPadActivityInjector;
import com.valmebex.mobile.activity.dialpad.DialpadPresenter;
import com.valmebex.mobile.activity.dialpad.RatesListActivity;
import com.valmebex.mobile.activity.dialpad.RatesListActivityInjector;
import com.valmebex.mobile.activity.dialpad.RateListPresenter;
import com.valmebex.mobile.activity.hanpass.HanpassPresenter;
import com.valmebex.mobile.activity.hanpass.HanpassStartupActivity;
import com.valmebex.mobile.activity.hanpass.HanpassWebActivity;
import com.valmebex.mobile.activity.hanpass.HanpassWebActivityInjector;
import com.valmebex.mobile.activity.help.ContactUsActivity;
import com.valmebex.mobile.activity.help.ContactUsActivityInjector;
import com.valmebex.mobile.activity.help.ContactUsPresenter;
import com.valmebex.mobile.activity.history.CallHistoryActivity;
import com.valmebex.mobile.activity.history.CallHistoryActivityInjector;
import com.valmebex.mobile.activity.history.CallHistoryPresenter;
import com.valmebex.mobile.activity.history.HistoryFragmentInjector;
import com.valmebex.mobile.activity.history.HistoryPresenter;
import com.valmebex.mobile.activity.history.PaymentHistoryActivity;
import com.valmebex.mobile.activity.history.TransactionHistoryFragment;
import com.valmebex.mobile.activity.login.AuthVerifyActivity;
import com.valmebex.mobile.activity.login.AuthVerifyActivityInjector;
import com.valmebex.mobile.activity.login.AuthVerifyPresenter;
import com.valmebex.mobile.activity.login.LoginActivity;
import com.valmebex.mobile.activity.login.LoginActivityInjector;
import com.valmebex.mobile.activity.login.LoginPresenter;
import com.valmebex.mobile.activity.main.MainActivity;
import com.valmebex.mobile.activity.main.MainActivityInjector;
import com.valmebex.mobile.activity.main.MainPresenter;
import com.valmebex.mobile.activity.news.NewsDetailsActivity;
import com.valmebex.mobile.activity.news.NewsDetailsActivityInjector;
import com.valmebex.mobile.activity.news.NewsDetailsPresenter;
import com.valmebex.mobile.activity.news.NewsListActivity;
import com.valmebex.mobile.activity.news.NewsListActivityInjector;
import com.valmebex.mobile.activity.news.NewsListPresenter;
import com.valmebex.mobile.activity.payment.PaymentCategoriesActivity;
import com.valmebex.mobile.activity.payment.PaymentCategoriesActivityInjector;
import com.valmebex.mobile.activity.payment.PaymentPresenter;
import com.valmebex.mobile.activity.payment.PaymentServiceActivity;
import com.valmebex.mobile.activity.payment.PaymentServiceActivityInjector;
import com.valmebex.mobile.activity.payment.ProvidersPresenter;
import com.valmebex.mobile.activity.payment.confirm.PaymentConfirmPresenter;
import com.valmebex.mobile.activity.payment.confirm.PaymentConfirmationActivity;
import com.valmebex.mobile.activity.payment.confirm.PaymentConfirmationActivityInjector;
import com.valmebex.mobile.activity.payment.country.CountriesActivity;
import com.valmebex.mobile.activity.payment.country.CountriesActivityInjector;
import com.valmebex.mobile.activity.payment.country.CountriesPresenter;
import com.valmebex.mobile.activity.profile.ProfileActivity;
import com.valmebex.mobile.activity.profile.ProfileActivityInjector;
import com.valmebex.mobile.activity.profile.ProfileEditActivity;
import com.valmebex.mobile.activity.profile.ProfileEditActivityInjector;
import com.valmebex.mobile.activity.profile.ProfileEditPresenter;
import com.valmebex.mobile.activity.profile.ProfilePresenter;
import com.valmebex.mobile.activity.profile.verify.CodeVerifyPresenter;
import com.valmebex.mobile.activity.profile.verify.ProfileRequestSmsActivity;
import com.valmebex.mobile.activity.profile.verify.ProfileRequestSmsActivityInjector;
import com.valmebex.mobile.activity.profile.verify.ProfileVerifyActivity;
import com.valmebex.mobile.activity.profile.verify.ProfileVerifyActivityInjector;
import com.valmebex.mobile.activity.settings.SettingsActivity;
import com.valmebex.mobile.activity.settings.SettingsActivityInjector;
import com.valmebex.mobile.activity.settings.SettingsPresenter;
import com.valmebex.mobile.activity.splash.SplashActivity;
import com.valmebex.mobile.activity.splash.SplashActivityInjector;
import com.valmebex.mobile.activity.splash.SplashPresenter;
import com.valmebex.mobile.activity.topup.OrderPaymentActivity;
import com.valmebex.mobile.activity.verify.PhoneVerifyActivity;
import com.valmebex.mobile.activity.verify.PhoneVerifyActivityInjector;
import com.valmebex.mobile.activity.verify.PhoneVerifyPresenter;
import com.valmebex.mobile.api.ApiService;
import com.valmebex.mobile.applock.AppLockManager;
import com.valmebex.mobile.balance.BalancePresenter;
import com.valmebex.mobile.balance.BalanceTextView;
import com.valmebex.mobile.balance.ModuleInjector;
import com.valmebex.mobile.database.CallHistoryDatabase;
import com.valmebex.mobile.database.callhistory.CallHistoryDao;
import com.valmebex.mobile.form.field.AmountInputView;
import com.valmebex.mobile.form.field.CheckboxFieldPresenter;
import com.valmebex.mobile.form.field.CheckboxFieldView;
import com.valmebex.mobile.form.field.DateFieldPresenter;
import com.valmebex.mobile.form.field.DateFieldView;
import com.valmebex.mobile.form.field.DetailInjector;
import com.valmebex.mobile.form.field.FilterInjector;
import com.valmebex.mobile.form.field.SortInjector;
import com.valmebex.mobile.form.field.ListInjector;
import com.valmebex.mobile.form.field.OptionsFormFieldPresenter;
import com.valmebex.mobile.form.field.OptionsFormFieldView;
import com.valmebex.mobile.form.field.PhoneFieldPresenter;
import com.valmebex.mobile.form.field.PickerFieldPresenter;
import com.valmebex.mobile.form.field.PickerFieldView;
import com.valmebex.mobile.form.field.RouterInjector;
import com.valmebex.mobile.form.field.SearchInjector;
import com.valmebex.mobile.form.field.TextFieldView;
import com.valmebex.mobile.injection.Injector;
import com.valmebex.mobile.bankinfo.AdapterInjector;
import com.valmebex.mobile.bankinfo.BankInfoFragment;
import com.valmebex.mobile.bankinfo.BankInfoPresenter;
import com.valmebex.mobile.cardpayment.CardPaymentFragment;
import com.valmebex.mobile.cardpayment.CardPaymentPresenter;
import com.valmebex.mobile.cardpayment.ListenerInjector;
import com.valmebex.mobile.market.activity.CategoryActivity;
import com.valmebex.mobile.market.activity.CategoryActivityInjector;
import com.valmebex.mobile.market.activity.CategoryPresenter;
import com.valmebex.mobile.market.activity.MarketActivity;
import com.valmebex.mobile.market.activity.MarketActivityInjector;
import com.valmebex.mobile.market.activity.MarketPresenter;
import com.valmebex.mobile.market.cart.CartPresenter;
import com.valmebex.mobile.market.cart.MyCartActivity;
import com.valmebex.mobile.market.cart.MyCartActivityInjector;
import com.valmebex.mobile.market.checkout.CheckoutActivity;
import com.valmebex.mobile.market.checkout.CheckoutActivityInjector;
import com.valmebex.mobile.market.checkout.CheckoutPresenter;
import com.valmebex.mobile.market.checkout.ConfirmOrderDialogFragment;
import com.valmebex.mobile.market.checkout.ConfirmOrderPresenter;
import com.valmebex.mobile.market.checkout.PaymentInjector;
import com.valmebex.mobile.market.database.FavoritesDatabase;
import com.valmebex.mobile.market.database.dao.FavoriteDao;
import com.valmebex.mobile.market.favorite.FavoritesActivity;
import com.valmebex.mobile.market.favorite.FavoritesActivityInjector;
import com.valmebex.mobile.market.favorite.FavoritesPresenter;
import com.valmebex.mobile.market.order.OrderDetailsActivity;
import com.valmebex.mobile.market.order.OrderDetailsActivityInjector;
import com.valmebex.mobile.market.order.OrderPaymentPresenter;
import com.valmebex.mobile.market.order.OrderTrackingActivity;
import com.valmebex.mobile.market.order.OrderTrackingActivityInjector;
import com.valmebex.mobile.market.order.OrderTrackingPresenter;
import com.valmebex.mobile.market.product.AddToCartActivity;
import com.valmebex.mobile.market.product.AddToCartActivityInjector;
import com.valmebex.mobile.market.product.ProductInfoActivity;
import com.valmebex.mobile.market.product.ProductInfoActivityInjector;
import com.valmebex.mobile.market.product.ProductPresenter2;
import com.valmebex.mobile.market.product.ProductPresenter;
import com.valmebex.mobile.market.search.SearchActivity;
import com.valmebex.mobile.market.search.SearchActivityInjector;
import com.valmebex.mobile.market.search.SearchPresenter;
import com.valmebex.mobile.profile.BankRepository;
import com.valmebex.mobile.profile.ContactUsRepository;
import com.valmebex.mobile.profile.CountryRepository;
import com.valmebex.mobile.profile.ProfileRepository;
import com.valmebex.mobile.bitmap.BitmapLoader;
import com.valmebex.mobile.bitmap.CartManager;
import com.valmebex.mobile.cart.view.HomePresenter;
import com.valmebex.mobile.cart.view.HomeViewImpl;
import com.valmebex.mobile.cart.view.ScreenInjector;
import com.valmebex.mobile.network.CategoryRepository;
import com.valmebex.mobile.network.FavoritesRepository;
import com.valmebex.mobile.network.MarketApi;
import com.valmebex.mobile.presenter.PresenterInjector;
import com.valmebex.mobile.presenter.network.NetworkInjector;
import com.valmebex.mobile.presenter.network.ProductsFragment;
import com.valmebex.mobile.presenter.network.ProductsPresenter;
import com.valmebex.mobile.di.providers.ApiClientFactory;
import com.valmebex.mobile.di.providers.CartFactory;
import com.valmebex.mobile.di.providers.CartRepositoryFactory;
import com.valmebex.mobile.di.providers.CheckoutFactory;
import com.valmebex.mobile.di.providers.CheckoutPresenterFactory;
import com.valmebex.mobile.di.providers.ContextServiceFactory;
import com.valmebex.mobile.di.providers.FavoriteListFactory;
import com.valmebex.mobile.di.providers.FavoritesDaoFactory;
import com.valmebex.mobile.di.providers.FavoritesDatabaseFactory;
import com.valmebex.mobile.di.providers.MarketBinder;
import com.valmebex.mobile.di.providers.MarketInjector;
import com.valmebex.mobile.di.providers.MarketModule;
import com.valmebex.mobile.di.providers.OrderActivityFactory;
import com.valmebex.mobile.di.providers.OrderFactory;
import com.valmebex.mobile.di.providers.OrderHistoryFactory;
import com.valmebex.mobile.di.providers.PresenterModule;
import com.valmebex.mobile.di.providers.ProductActivityFactory;
import com.valmebex.mobile.di.providers.ProductDetailFactory;
import com.valmebex.mobile.di.providers.ProductInfoFactory;
import com.valmebex.mobile.di.providers.ProductPriceFactory;
import com.valmebex.mobile.di.providers.ProductServiceFactory;
import com.valmebex.mobile.di.providers.SearchFactory;
import com.valmebex.mobile.di.providers.SyncServiceFactory;
import com.valmebex.mobile.util.AppPreferences;
import com.valmebex.mobile.util.LogoutManager;
import com.google.gson.Gson;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Root component. Every Provider field below is assigned exactly once, inside initialize during
 * construction, and is never reassigned. Subcomponents therefore always see fully wired providers.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Read by one binding only, the AppLockManager provider held in cache.
   */
  private Provider<Application> application;

  /**
   * Android context passed into the preference, database, analytics and market bindings, and also
   * into several screen presenters in ActivitySubcomponentImpl.
   */
  private Provider<Context> context;

  /**
   * Single Gson shared by Retrofit, the repositories and presenters. Several inject methods also
   * set it directly on ProductInfoActivity, MyCartActivity, ProductsFragment and
   * PaymentServiceActivity.
   */
  private Provider<Gson> gson;

  private Provider<SharedPreferences> sharedPreferences;

  /**
   * AppPreferences built from context, SharedPreferences and Gson. The HTTP client, Retrofit, the
   * repositories, the app-lock manager and many presenters depend on it, and injectApp sets it on
   * the App.
   */
  private Provider<AppPreferences> session;

  /**
   * AppLockManager built from the application and the session. All three PIN presenters in
   * ActivitySubcomponentImpl read this one provider, so they share one manager.
   */
  private Provider<AppLockManager> cache;

  /**
   * Facebook AppEventsLogger built from context. It feeds the MarketBinder and the
   * payment-confirmation presenter.
   */
  private Provider<com.facebook.appevents.AppEventsLogger> callbackManager;

  private Provider<OkHttpClient> httpClient;

  /**
   * LogoutManager built from the session and the call-history DAO. The OkHttp client, the profile
   * repository and the MarketBinder all take it as an input.
   */
  private Provider<LogoutManager> callHistoryRepository;

  private Provider<Retrofit> retrofit;

  private Provider<ApiService> apiService;

  /**
   * MarketBinder with the widest set of inputs in the root. It is set on the App and is read by
   * most market presenters.
   */
  private Provider<MarketBinder> marketApi;

  private Provider<CountryRepository> ratesRepository;

  private Provider<ContactUsRepository> profileRepository;

  private Provider<MarketApi> productRepository;

  /**
   * CartManager built from the MarketBinder and Gson. It is set directly on ProductsFragment and,
   * as the coordinator, on three fragments.
   */
  private Provider<CartManager> marketPreferences;

  private Provider<ProfileRepository> repository;

  private Provider<BankRepository> paymentRepository;

  /**
   * BitmapLoader built from context alone. It is used by checkout, the Hanpass presenter and
   * profile editing.
   */
  private Provider<BitmapLoader> marketDataStore;

  private Provider<FavoriteDao> favoritesDao;

  private Provider<CategoryRepository> orderRepository;

  private Provider<FavoritesRepository> cartRepository;

  /**
   * Market favorites database built from context. Its DAO below feeds the FavoritesRepository.
   */
  private Provider<FavoritesDatabase> favoritesDatabase;

  /**
   * Call-history database built from context. Its DAO feeds the LogoutManager, the call history
   * presenter and the dial pad.
   */
  private Provider<CallHistoryDatabase> callHistoryDatabase;

  private Provider<CallHistoryDao> callHistoryDao;

  /**
   * Passed to each subcomponent so that they read this instance's provider fields.
   */
  private final DaggerAppComponent self = this;

  /**
   * Private, so build() is the only way in. When this constructor returns, every provider field
   * has been assigned.
   */
  private DaggerAppComponent(AppModule2 appModule, NetworkModule networkModule,
      DataModule dataModule, ActivityGuardModule activityGuardModule,
      MarketModule marketModule) {
    // Each create call below receives the providers as they stand at that moment.
    initialize(appModule, networkModule, dataModule, activityGuardModule, marketModule);
  }

  public static Builder builder() {
    // Returns an empty builder. build() fails unless appModule has been called with a non-null
    // module.
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule2 appModule, final NetworkModule networkModule,
      final DataModule dataModule, final ActivityGuardModule activityGuardModule,
      final MarketModule marketModule) {
    // DoubleCheck.provider caches the first value that get() creates and returns that same
    // instance afterwards. It is synchronized, so concurrent first calls still create a single
    // instance. Each binding in this method is therefore one instance per component.
    this.application = DoubleCheck.provider(ApplicationFactory.create(appModule));
    this.context = DoubleCheck.provider(ContextFactory.create(appModule));
    this.gson = DoubleCheck.provider(GsonFactory.create(appModule));
    // Java reads each field's current value when the call runs. A provider must be assigned on an
    // earlier line than any line that passes it. If a line moves above one of its inputs, the
    // factory receives null. For example, sharedPreferences needs context from the line above, and
    // session needs sharedPreferences and gson.
    this.sharedPreferences = DoubleCheck.provider(SharedPreferencesFactory.create(appModule, context));
    this.session = DoubleCheck.provider(UserRepositoryFactory.create(appModule, context, sharedPreferences, gson));
    this.cache = DoubleCheck.provider(AnalyticsTrackerFactory.create(activityGuardModule, application, session));
    this.callbackManager = DoubleCheck.provider(FacebookSdkFactory.create(appModule, context));
    // The call-history database and DAO are assigned here, out of field declaration order, because
    // the LogoutManager on the line after next needs callHistoryDao.
    this.callHistoryDatabase = DoubleCheck.provider(CallHistoryDatabaseFactory.create(dataModule, context));
    this.callHistoryDao = DoubleCheck.provider(CallDaoFactory.create(dataModule, callHistoryDatabase));
    this.callHistoryRepository = DoubleCheck.provider(CallRepositoryFactory.create(dataModule, session, callHistoryDao));
    // The OkHttp client depends on the session and the LogoutManager. Its chain therefore reaches
    // back through callHistoryDao and callHistoryDatabase to context, all of which must already be
    // assigned above.
    this.httpClient = DoubleCheck.provider(OkHttpClientFactory.create(networkModule, session, callHistoryRepository));
    // Retrofit combines gson, httpClient and session. ApiService and the market MarketApi below
    // are both derived from this one Retrofit, so they share its client and Gson.
    this.retrofit = DoubleCheck.provider(RetrofitFactory.create(networkModule, gson, httpClient, session));
    this.apiService = DoubleCheck.provider(ApiServiceFactory.create(networkModule, retrofit));
    // ProfileRepository, held in the field named repository, needs apiService and the
    // LogoutManager. It must come after both, and before the MarketBinder that consumes it.
    this.repository = DoubleCheck.provider(OrderRepositoryFactory.create(dataModule, session, apiService, callHistoryRepository));
    // Six providers feed the MarketBinder: gson, session, repository, callHistoryRepository,
    // apiService and callbackManager. It can only be assigned after all of them, which is why it
    // sits this low in the sequence.
    this.marketApi = DoubleCheck.provider(SearchPresenterFactory.create(appModule, gson, session, repository, callHistoryRepository, apiService, callbackManager));
    // CartManager comes from the market module and needs the MarketBinder from the line above.
    this.marketPreferences = DoubleCheck.provider(ApiClientFactory.create(marketModule, marketApi, gson));
    this.ratesRepository = DoubleCheck.provider(CacheRepositoryFactory.create(dataModule, gson, context, session));
    this.profileRepository = DoubleCheck.provider(UserRepositoryFactory2.create(dataModule, session));
    this.paymentRepository = DoubleCheck.provider(DialerStoreFactory.create(dataModule, context, apiService));
    this.marketDataStore = DoubleCheck.provider(ContextServiceFactory.create(marketModule, context));
    // MarketApi comes from the network module using the shared Retrofit. The favorites and
    // category repositories and many market presenters depend on it.
    this.productRepository = DoubleCheck.provider(CheckoutServiceFactory.create(networkModule, retrofit));
    this.favoritesDatabase = DoubleCheck.provider(FavoritesDatabaseFactory.create(marketModule, context));
    // The DAO needs the favorites database from the previous line.
    this.favoritesDao = DoubleCheck.provider(FavoritesDaoFactory.create(marketModule, favoritesDatabase));
    // FavoritesRepository needs productRepository, favoritesDao and marketApi, so it must follow
    // the three lines that assign them.
    this.cartRepository = DoubleCheck.provider(SyncServiceFactory.create(marketModule, productRepository, favoritesDao, marketApi));
    // CategoryRepository, held in orderRepository, needs only the MarketApi.
    this.orderRepository = DoubleCheck.provider(CartRepositoryFactory.create(marketModule, productRepository));
  }

  @Override
  public void inject(App app) {
    // Called on the App instance to populate its fields from the cached providers.
    injectApp(app);
  }

  @Override
  public ActivityComponent activityComponent(AppModule activityModule) {
    // A null module throws NullPointerException here, before any subcomponent is created.
    Preconditions.checkNotNull(activityModule);
    // Every call returns a new subcomponent with its own set of presenter providers. The shared
    // services still come from this root's cached providers, so two activity subcomponents receive
    // the same session, ApiService and other root instances.
    return new ActivitySubcomponentImpl(self, activityModule);
  }

  @Override
  public MarketInjector provideDataSource(PresenterModule presenterModule) {
    // Same null check as activityComponent, applied to the PresenterModule.
    Preconditions.checkNotNull(presenterModule);
    // A new market subcomponent is created per call and linked to this root.
    return new MarketSubcomponentImpl(self, presenterModule);
  }

  private App injectApp(App instance) {
    // Each get() creates its binding and any missing inputs on first use and then caches the
    // result. The App therefore receives the same session, AppLockManager and MarketBinder
    // instances that later injections get.
    AppComponentInjector.setSessionComponent(instance, session.get());
    AppComponentInjector.setCacheComponent(instance, cache.get());
    AppComponentInjector.setNetworkComponent(instance, marketApi.get());
    return instance;
  }

  /**
   * Collects modules for build(). Only AppModule2 has a setter.
   */
  public static final class Builder {
    private AppModule2 appModule2;

    private NetworkModule networkModule;

    private DataModule dataModule;

    private ActivityGuardModule activityGuardModule;

    private MarketModule marketModule;

    private Builder() {
    }

    public Builder appModule(AppModule2 appModule) {
      // Rejects null immediately, so a null module fails at this call instead of surfacing later
      // in build().
      this.appModule2 = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * AppModule2 is the only required module, and a missing one fails here through
     * checkBuilderRequirement. The other modules have no setter in this builder, so they are
     * always default instances.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule2, AppModule2.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (activityGuardModule == null) {
        this.activityGuardModule = new ActivityGuardModule();
      }
      if (marketModule == null) {
        this.marketModule = new MarketModule();
      }
      return new DaggerAppComponent(appModule2, networkModule, dataModule, activityGuardModule, marketModule);
    }
  }

  /**
   * Injector for market screens, created by provideDataSource with one PresenterModule. None of
   * its providers is wrapped in DoubleCheck.provider, so this class adds no caching. Sharing only
   * happens through the root's cached services and through each Lazy handed to a target.
   */
  private static final class MarketSubcomponentImpl implements MarketInjector {
    /**
     * Kept after initialize because provideCheckoutHelper reads it on every
     * ConfirmOrderDialogFragment injection.
     */
    private final PresenterModule component;

    /**
     * Parent component whose provider fields are read directly, both in initialize and in the
     * inject methods.
     */
    private final DaggerAppComponent app;

    private final MarketSubcomponentImpl self = this;

    private Provider<MarketPresenter> searchStore;

    private Provider<SearchPresenter> searchRepository;

    private Provider<CheckoutPresenter> checkoutHelper;

    private Provider<CartPresenter> cartViewModel;

    private Provider<HomePresenter> cartStore;

    private Provider<CategoryPresenter> categoryStore;

    private Provider<FavoritesPresenter> favoritesStore;

    private Provider<OrderTrackingPresenter> orderTrackingStore;

    private Provider<OrderPaymentPresenter> orderDetailsStore;

    private Provider<ProductPresenter> addToCartStore;

    private Provider<ProductPresenter2> productInfoStore;

    private Provider<ProductsPresenter> productStore;

    private MarketSubcomponentImpl(DaggerAppComponent app, PresenterModule component) {
      this.app = app;
      this.component = component;
      // Runs after the parent's initialize has completed, because a subcomponent can only be
      // requested from a fully built parent. Every app field read here is therefore non-null.
      initialize(component);
    }

    /**
     * None of these lines reads another provider of this class, so the order of assignments here
     * carries no dependency.
     */
    private void initialize(PresenterModule component) {
      // MarketPresenter draws on the MarketBinder, the CategoryRepository and the CartManager from
      // the root.
      this.searchStore = OrderActivityFactory.create(component, app.marketApi, app.orderRepository, app.marketPreferences);
      this.searchRepository = SearchFactory.create(component, app.productRepository, app.marketApi, app.cartRepository);
      // CheckoutPresenter is the only market presenter here that takes the BitmapLoader.
      this.checkoutHelper = CheckoutFactory.create(component, app.marketApi, app.marketDataStore, app.marketPreferences, app.productRepository);
      this.cartViewModel = CartFactory.create(component, app.marketApi, app.marketPreferences, app.orderRepository);
      this.cartStore = ProductInfoFactory.create(component, app.marketPreferences, app.cartRepository, app.orderRepository);
      this.categoryStore = ProductActivityFactory.create(component, app.marketApi, app.marketPreferences, app.orderRepository);
      this.favoritesStore = FavoriteListFactory.create(component, app.productRepository, app.marketApi, app.cartRepository);
      // OrderTrackingPresenter needs only the MarketApi.
      this.orderTrackingStore = OrderHistoryFactory.create(component, app.productRepository);
      this.orderDetailsStore = OrderFactory.create(component, app.productRepository, app.marketPreferences, app.marketApi);
      // ProductPresenter, used by AddToCartActivity, takes Gson, the CartManager and the
      // CategoryRepository.
      this.addToCartStore = ProductServiceFactory.create(component, app.gson, app.marketPreferences, app.orderRepository);
      // ProductPresenter2 has the most inputs of the market presenters. Besides the module it
      // takes five root providers.
      this.productInfoStore = ProductDetailFactory.create(component, app.gson, app.marketPreferences, app.marketApi, app.orderRepository, app.cartRepository);
      this.productStore = ProductPriceFactory.create(component, app.productRepository, app.cartRepository, app.orderRepository);
    }

    @Override
    public void injectSearch(SearchActivity target) {
      injectSearchActivity(target);
    }

    @Override
    public void injectCheckout(CheckoutActivity target) {
      injectCheckoutActivity(target);
    }

    @Override
    public void injectProductInfo(ProductInfoActivity target) {
      injectProductInfoActivity(target);
    }

    @Override
    public void injectMarket(MarketActivity target) {
      injectMarketActivity(target);
    }

    @Override
    public void injectAddToCart(AddToCartActivity target) {
      injectAddToCartActivity(target);
    }

    @Override
    public void injectMyCart(MyCartActivity target) {
      injectMyCartActivity(target);
    }

    @Override
    public void injectOrderTracking(OrderTrackingActivity target) {
      injectOrderTrackingActivity(target);
    }

    @Override
    public void injectFavorites(FavoritesActivity target) {
      injectFavoritesActivity(target);
    }

    @Override
    public void injectCart(HomeViewImpl target) {
      injectBottomSheet(target);
    }

    @Override
    public void injectCategory(CategoryActivity target) {
      injectCategoryActivity(target);
    }

    @Override
    public void injectCheckoutFragment(ConfirmOrderDialogFragment target) {
      injectCheckoutFragment2(target);
    }

    @Override
    public void injectOrderDetails(OrderDetailsActivity target) {
      injectOrderDetailsActivity(target);
    }

    @Override
    public void injectProductInfoView(ProductsFragment target) {
      injectFragment(target);
    }

    /**
     * DoubleCheck.lazy wraps the provider in a Lazy that calls it only on the first get() and
     * returns that same presenter afterwards. Injection itself creates no presenter. A second
     * CategoryActivity instance gets a fresh Lazy and so its own presenter.
     */
    private CategoryActivity injectCategoryActivity(CategoryActivity instance) {
      CategoryActivityInjector.inject(instance, DoubleCheck.lazy(categoryStore));
      return instance;
    }

    private SearchActivity injectSearchActivity(SearchActivity instance) {
      SearchActivityInjector.injectProvider(instance, DoubleCheck.lazy(searchRepository));
      return instance;
    }

    private CheckoutActivity injectCheckoutActivity(CheckoutActivity instance) {
      CheckoutActivityInjector.inject(instance, DoubleCheck.lazy(checkoutHelper));
      return instance;
    }

    private ProductInfoActivity injectProductInfoActivity(ProductInfoActivity instance) {
      // The presenter is deferred through a Lazy, but Gson on the next line is fetched at
      // injection time. Both steps run on every injection.
      ProductInfoActivityInjector.injectProvider(instance, DoubleCheck.lazy(productInfoStore));
      ProductInfoActivityInjector.injectGson(instance, app.gson.get());
      return instance;
    }

    private MarketActivity injectMarketActivity(MarketActivity instance) {
      MarketActivityInjector.inject(instance, DoubleCheck.lazy(searchStore));
      return instance;
    }

    private AddToCartActivity injectAddToCartActivity(AddToCartActivity instance) {
      AddToCartActivityInjector.injectProvider(instance, DoubleCheck.lazy(addToCartStore));
      return instance;
    }

    private MyCartActivity injectMyCartActivity(MyCartActivity instance) {
      // MyCartActivity receives its presenter through injectCallback instead of injectProvider,
      // then gets the shared Gson.
      MyCartActivityInjector.injectCallback(instance, DoubleCheck.lazy(cartViewModel));
      MyCartActivityInjector.injectGson(instance, app.gson.get());
      return instance;
    }

    private ConfirmOrderDialogFragment injectCheckoutFragment2(
        ConfirmOrderDialogFragment instance) {
      // Unlike the screens above, this fragment receives a ready presenter rather than a Lazy. A
      // new call to provideCheckoutHelper runs on every injection.
      PaymentInjector.inject(instance, provideCheckoutHelper());
      return instance;
    }

    private ConfirmOrderPresenter provideCheckoutHelper() {
      // Called once per ConfirmOrderDialogFragment injection. The module method receives the
      // root's cached MarketBinder, so the MarketBinder is shared even when the presenter is not.
      return CheckoutPresenterFactory.proxyProvideCheckoutPresenter(component, app.marketApi.get());
    }

    private OrderTrackingActivity injectOrderTrackingActivity(OrderTrackingActivity instance) {
      OrderTrackingActivityInjector.injectProvider(instance, DoubleCheck.lazy(orderTrackingStore));
      return instance;
    }

    private FavoritesActivity injectFavoritesActivity(FavoritesActivity instance) {
      FavoritesActivityInjector.injectProvider(instance, DoubleCheck.lazy(favoritesStore));
      return instance;
    }

    private HomeViewImpl injectBottomSheet(HomeViewImpl instance) {
      // HomeViewImpl is a view, yet it follows the same deferred pattern: it receives a Lazy for
      // HomePresenter.
      ScreenInjector.inject(instance, DoubleCheck.lazy(cartStore));
      return instance;
    }

    private OrderDetailsActivity injectOrderDetailsActivity(OrderDetailsActivity instance) {
      OrderDetailsActivityInjector.injectProvider(instance, DoubleCheck.lazy(orderDetailsStore));
      return instance;
    }

    private ProductsFragment injectFragment(ProductsFragment instance) {
      // ProductsFragment takes three values in this order: the CartManager through
      // PresenterInjector, then the Lazy presenter and Gson through NetworkInjector.
      PresenterInjector.injectRouter(instance, app.marketPreferences.get());
      NetworkInjector.injectCallback(instance, DoubleCheck.lazy(productStore));
      NetworkInjector.injectGson(instance, app.gson.get());
      return instance;
    }
  }

  /**
   * Activity, fragment and view injection for the non-market screens. It holds one AppModule
   * and reads shared bindings from the parent component.
   */
  private static final class ActivitySubcomponentImpl implements ActivityComponent {
    /**
     * The module handed to activityComponent. It stays after initialize because
     * provideSessionHelper and provideDialHelper call into it on every view injection.
     */
    private final AppModule component;

    /**
     * Parent whose cached providers supply every shared service used below.
     */
    private final DaggerAppComponent app;

    private final ActivitySubcomponentImpl self = this;

    /**
     * Like the market subcomponent, none of these presenter providers is wrapped in
     * DoubleCheck.provider, so this class adds no caching.
     */
    private Provider<SplashPresenter> splashPresenter;

    private Provider<LoginPresenter> loginPresenter;

    private Provider<AuthVerifyPresenter> loginViewModel;

    private Provider<MainPresenter> mainPresenter;

    private Provider<NewsListPresenter> newsPresenter;

    private Provider<NewsDetailsPresenter> newsDetailsPresenter;

    private Provider<SettingsPresenter> settingsPresenter;

    private Provider<SitePresenter> browserPresenter;

    private Provider<ProfilePresenter> profilePresenter;

    private Provider<CallHistoryPresenter> callHistoryPresenter;

    private Provider<ContactUsPresenter> helpPresenter;

    private Provider<DialpadPresenter> dialPadStore;

    private Provider<CountriesPresenter> countriesPresenter;

    private Provider<HanpassPresenter> hanpassPresenter;

    private Provider<PhoneVerifyPresenter> verifyViewModel;

    private Provider<ProfileEditPresenter> profileEditPresenter;

    private Provider<AddressBookViewModel> addressBookPresenter;

    private Provider<RateListPresenter> dialPadPresenter;

    private Provider<AddressPresenter> addressDetailsPresenter;

    private Provider<ProvidersPresenter> paymentCategoriesPresenter;

    private Provider<PinUnlockPresenter> pinUnlockPresenter;

    private Provider<PinLockPresenter> pinLockPresenter;

    private Provider<PinLockManagePresenter> appLockPresenter;

    private Provider<HistoryPresenter> historyPresenter;

    /**
     * PaymentPresenter from the activity.payment package, used by PaymentServiceActivity. A second
     * type with the same simple name is built by provideSessionHelper.
     */
    private Provider<PaymentPresenter> paymentServicePresenter;

    /**
     * The five form-field presenter providers are built from the module alone or from Gson, and
     * they serve the custom field views below.
     */
    private Provider<PhoneFieldPresenter> paymentAddressStore;

    private Provider<PickerFieldPresenter> ratesDetailStore;

    private Provider<DateFieldPresenter> ratesListStore;

    private Provider<CheckboxFieldPresenter> ratesPresenter;

    private Provider<OptionsFormFieldPresenter> ratesStore;

    private Provider<PaymentConfirmPresenter> paymentConfirmPresenter;

    private Provider<CardPaymentPresenter> cardPaymentPresenter;

    private Provider<BankInfoPresenter> contactStore;

    /**
     * This PhoneVerifyPresenter comes from the profile.verify package, which makes it a different
     * type from the one held in verifyViewModel.
     */
    private Provider<com.valmebex.mobile.activity.profile.verify.PhoneVerifyPresenter> profileSmsPresenter;

    private Provider<CodeVerifyPresenter> profileVerifyPresenter;

    private ActivitySubcomponentImpl(DaggerAppComponent app, AppModule component) {
      this.app = app;
      this.component = component;
      // As in the market subcomponent, the parent has already finished initialize, so each app
      // field read here holds an assigned provider.
      initialize(component);
    }

    @SuppressWarnings("unchecked")
    private void initialize(AppModule component) {
      // SplashPresenter needs only the session.
      this.splashPresenter = SplashPresenterFactory.create(component, app.session);
      this.loginPresenter = LoginPresenterFactory2.create(component, app.gson, app.apiService);
      this.loginViewModel = LoginPresenterFactory.create(component, app.gson, app.apiService, app.session, app.repository);
      this.newsPresenter = NewsInteractorFactory.create(component, app.apiService);
      this.newsDetailsPresenter = NewsPresenterFactory.create(component, app.context, app.apiService);
      // MainPresenter takes session, ProfileRepository, LogoutManager and ApiService from the
      // root.
      this.mainPresenter = MainViewModelFactory.create(component, app.session, app.repository, app.callHistoryRepository, app.apiService);
      this.settingsPresenter = SettingsPresenterFactory.create(component, app.session, app.callHistoryRepository);
      this.browserPresenter = HomePresenterFactory.create(component, app.apiService);
      this.profilePresenter = ProfileViewModelFactory.create(component, app.context, app.session, app.repository, app.ratesRepository);
      // CallHistoryPresenter reads the call-history DAO directly and does not go through
      // ApiService.
      this.callHistoryPresenter = HistoryPresenterFactory2.create(component, app.callHistoryDao);
      this.helpPresenter = HelpPresenterFactory.create(component, app.apiService, app.profileRepository);
      // The dial pad combines the session, the CountryRepository held in ratesRepository and the
      // call-history DAO.
      this.dialPadStore = DialpadControllerFactory.create(component, app.session, app.ratesRepository, app.callHistoryDao);
      this.countriesPresenter = CountryPickerPresenterFactory.create(component, app.apiService, app.session);
      this.hanpassPresenter = HanpassPresenterFactory.create(component, app.context, app.session, app.marketDataStore, app.apiService);
      this.verifyViewModel = VerifyPresenterFactory.create(component, app.gson, app.session, app.apiService);
      // ProfileEditPresenter has six root inputs, more than any other presenter in this class.
      this.profileEditPresenter = ProfilePresenterFactory.create(component, app.context, app.session, app.repository, app.paymentRepository, app.ratesRepository, app.marketDataStore);
      this.addressBookPresenter = AddressPresenterFactory.create(component, app.apiService);
      this.dialPadPresenter = DialpadPresenterFactory.create(component, app.apiService);
      this.addressDetailsPresenter = AddressViewModelFactory.create(component, app.context, app.apiService);
      this.paymentCategoriesPresenter = PaymentPresenterFactory2.create(component, app.apiService);
      // The three PIN presenters on this line and the next two all receive the same cached
      // AppLockManager.
      this.pinUnlockPresenter = AppLockViewModelFactory.create(component, app.cache);
      this.pinLockPresenter = AppLockPresenterFactory.create(component, app.cache);
      this.appLockPresenter = AppLockManagerFactory.create(component, app.cache);
      this.historyPresenter = HistoryPresenterFactory.create(component, app.session, app.apiService);
      this.paymentServicePresenter = PaymentPresenterFactory.create(component, app.gson, app.session, app.apiService);
      this.paymentAddressStore = ContactsRepositoryFactory.create(component, app.gson);
      // This line and the next three pass only the module, so those presenters depend on nothing
      // from the root.
      this.ratesDetailStore = LocalDaoFactory.create(component);
      this.ratesListStore = SmsRepositoryFactory.create(component);
      this.ratesPresenter = CallRecordRepositoryFactory.create(component);
      this.ratesStore = RouterFactory.create(component);
      // This is the only presenter here that receives the Facebook AppEventsLogger.
      this.paymentConfirmPresenter = PaymentConfirmPresenterFactory.create(component, app.gson, app.apiService, app.session, app.callbackManager);
      this.cardPaymentPresenter = RecentsPresenterFactory.create(component, app.gson, app.apiService, app.session, app.repository);
      // BankInfoPresenter needs only the session.
      this.contactStore = StatsCalculatorFactory.create(component, app.session);
      this.profileSmsPresenter = ProfileVerifyPresenterFactory.create(component, app.gson, app.apiService);
      this.profileVerifyPresenter = VerifyPresenterFactory2.create(component, app.gson, app.apiService, app.session);
    }

    @Override
    public void injectSplashActivity(SplashActivity target) {
      injectSplashActivity2(target);
    }

    @Override
    public void injectLoginActivity(LoginActivity target) {
      injectLoginActivity2(target);
    }

    @Override
    public void injectAuthVerifyActivity(AuthVerifyActivity target) {
      injectAuthVerifyActivity2(target);
    }

    @Override
    public void injectMainActivity(MainActivity target) {
      injectMainActivity2(target);
    }

    @Override
    public void injectSettingsActivity(SettingsActivity target) {
      injectSettingsActivity2(target);
    }

    @Override
    public void injectBrowserActivity(BrowserActivity target) {
      injectBrowserActivity2(target);
    }

    @Override
    public void injectProfileActivity(ProfileActivity target) {
      injectProfileActivity2(target);
    }

    @Override
    public void injectProfileEditActivity(ProfileEditActivity target) {
      injectProfileEditActivity2(target);
    }

    @Override
    public void injectProfileVerifyActivity(ProfileVerifyActivity target) {
      injectProfileVerifyActivity2(target);
    }

    @Override
    public void injectProfileRequestSmsActivity(ProfileRequestSmsActivity target) {
      injectProfileRequestSmsActivity2(target);
    }

    @Override
    public void injectCallHistoryActivity(CallHistoryActivity target) {
      injectCallHistoryActivity2(target);
    }

    @Override
    public void injectContactUsActivity(ContactUsActivity target) {
      injectContactUsActivity2(target);
    }

    @Override
    public void injectAddressBookActivity(AddressBookActivity target) {
      injectAddressBookActivity2(target);
    }

    @Override
    public void injectAddressDetailsActivity(AddressDetailsActivity target) {
      injectAddressDetailsActivity2(target);
    }

    @Override
    public void injectCountriesActivity(CountriesActivity target) {
      injectCountriesActivity2(target);
    }

    @Override
    public void injectPinUnlockActivity(PinUnlockActivity target) {
      injectPinUnlockActivity2(target);
    }

    @Override
    public void injectPinLockManageActivity(PinLockManageActivity target) {
      injectPinLockManageActivity2(target);
    }

    @Override
    public void injectAppLockPreferencesActivity(AppLockPreferencesActivity target) {
      injectAppLockPreferencesActivity2(target);
    }

    @Override
    public void injectPaymentCategoriesActivity(PaymentCategoriesActivity target) {
      injectPaymentCategoriesActivity2(target);
    }

    // Nothing to inject into this screen.
    @Override
    public void injectPaymentHistoryActivity(PaymentHistoryActivity target) {}

    @Override
    public void injectCallHistoryViewModel(TransactionHistoryFragment target) {
      injectHistoryFragment(target);
    }

    @Override
    public void injectPaymentServiceActivity(PaymentServiceActivity target) {
      injectPaymentServiceActivity2(target);
    }

    @Override
    public void injectNewsListActivity(NewsListActivity target) {
      injectNewsListActivity2(target);
    }

    @Override
    public void injectNewsDetailsActivity(NewsDetailsActivity target) {
      injectNewsDetailsActivity2(target);
    }

    @Override
    public void injectDialPadActivity(DialPadActivity target) {
      injectDialPadActivity2(target);
    }

    @Override
    public void injectRatesListActivity(RatesListActivity target) {
      injectRatesListActivity2(target);
    }

    // Nothing to inject into this screen.
    @Override
    public void injectHanpassStartupActivity(HanpassStartupActivity target) {}

    @Override
    public void injectHanpassWebActivity(HanpassWebActivity target) {
      injectHanpassWebActivity2(target);
    }

    @Override
    public void injectPhoneVerifyActivity(PhoneVerifyActivity target) {
      injectPhoneVerifyActivity2(target);
    }

    @Override
    public void injectPaymentConfirmationActivity(PaymentConfirmationActivity target) {
      injectPaymentConfirmationActivity2(target);
    }

    // Nothing to inject into this screen.
    @Override
    public void injectOrderPaymentActivity(OrderPaymentActivity target) {}

    @Override
    public void injectBankInfoFragment(BankInfoFragment target) {
      injectBankInfoFragment2(target);
    }

    @Override
    public void injectProfileFragment(AmountInputView target) {
      injectAmountInputView2(target);
    }

    @Override
    public void injectCardPaymentFragment(CardPaymentFragment target) {
      injectCardPaymentFragment2(target);
    }

    @Override
    public void injectUserSessionHelper(TextFieldView target) {
      injectTextFieldView2(target);
    }

    @Override
    public void injectPaymentViewModel(PickerFieldView target) {
      injectPickerFieldView2(target);
    }

    @Override
    public void injectHistoryViewModel(DateFieldView target) {
      injectDateFieldView2(target);
    }

    @Override
    public void injectOptionsFormFieldView(OptionsFormFieldView target) {
      injectOptionsFormFieldView2(target);
    }

    @Override
    public void injectContactsRepository(BalanceTextView target) {
      injectBalanceTextView2(target);
    }

    @Override
    public void injectTermsViewModel(CheckboxFieldView target) {
      injectCheckboxFieldView2(target);
    }

    private TextFieldView injectTextFieldView2(TextFieldView instance) {
      // Custom field views get the same deferred presenter pattern as the screens. The presenter
      // is created on the view's first get() and not during inflation-time injection.
      SearchInjector.inject(instance, DoubleCheck.lazy(paymentAddressStore));
      return instance;
    }

    private AmountInputView injectAmountInputView2(AmountInputView instance) {
      // AmountInputView receives a presenter built right away, not a Lazy. provideSessionHelper
      // runs again for every injected view.
      RouterInjector.inject(instance, provideSessionHelper());
      return instance;
    }

    private PickerFieldView injectPickerFieldView2(PickerFieldView instance) {
      DetailInjector.inject(instance, DoubleCheck.lazy(ratesDetailStore));
      return instance;
    }

    private DateFieldView injectDateFieldView2(DateFieldView instance) {
      SortInjector.inject(instance, DoubleCheck.lazy(ratesListStore));
      return instance;
    }

    private CheckboxFieldView injectCheckboxFieldView2(CheckboxFieldView instance) {
      FilterInjector.inject(instance, DoubleCheck.lazy(ratesPresenter));
      return instance;
    }

    private OptionsFormFieldView injectOptionsFormFieldView2(OptionsFormFieldView instance) {
      ListInjector.inject(instance, DoubleCheck.lazy(ratesStore));
      return instance;
    }

    /**
     * SplashActivity receives a Lazy, so the presenter and its session are only created when the
     * screen first asks for them.
     */
    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      SplashActivityInjector.injectPresenter(instance, DoubleCheck.lazy(splashPresenter));
      return instance;
    }

    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      LoginActivityInjector.injectPresenter(instance, DoubleCheck.lazy(loginPresenter));
      return instance;
    }

    private AuthVerifyActivity injectAuthVerifyActivity2(AuthVerifyActivity instance) {
      AuthVerifyActivityInjector.injectPresenter(instance, DoubleCheck.lazy(loginViewModel));
      return instance;
    }

    private NewsListActivity injectNewsListActivity2(NewsListActivity instance) {
      NewsListActivityInjector.injectPresenter(instance, DoubleCheck.lazy(newsPresenter));
      return instance;
    }

    private NewsDetailsActivity injectNewsDetailsActivity2(NewsDetailsActivity instance) {
      NewsDetailsActivityInjector.injectPresenter(instance, DoubleCheck.lazy(newsDetailsPresenter));
      return instance;
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivityInjector.injectPresenter(instance, DoubleCheck.lazy(mainPresenter));
      return instance;
    }

    private SettingsActivity injectSettingsActivity2(SettingsActivity instance) {
      SettingsActivityInjector.injectPresenter(instance, DoubleCheck.lazy(settingsPresenter));
      return instance;
    }

    private BrowserActivity injectBrowserActivity2(BrowserActivity instance) {
      BrowserActivityInjector.injectPresenter(instance, DoubleCheck.lazy(browserPresenter));
      return instance;
    }

    private ProfileActivity injectProfileActivity2(ProfileActivity instance) {
      ProfileActivityInjector.injectPresenter(instance, DoubleCheck.lazy(profilePresenter));
      return instance;
    }

    private CallHistoryActivity injectCallHistoryActivity2(CallHistoryActivity instance) {
      CallHistoryActivityInjector.injectPresenter(instance, DoubleCheck.lazy(callHistoryPresenter));
      return instance;
    }

    private ContactUsActivity injectContactUsActivity2(ContactUsActivity instance) {
      ContactUsActivityInjector.injectPresenter(instance, DoubleCheck.lazy(helpPresenter));
      return instance;
    }

    private DialPadActivity injectDialPadActivity2(DialPadActivity instance) {
      DialPadActivityInjector.injectPresenter(instance, DoubleCheck.lazy(dialPadStore));
      return instance;
    }

    private CountriesActivity injectCountriesActivity2(CountriesActivity instance) {
      CountriesActivityInjector.injectPresenter(instance, DoubleCheck.lazy(countriesPresenter));
      return instance;
    }

    private HanpassWebActivity injectHanpassWebActivity2(HanpassWebActivity instance) {
      HanpassWebActivityInjector.injectPresenter(instance, DoubleCheck.lazy(hanpassPresenter));
      return instance;
    }

    private PhoneVerifyActivity injectPhoneVerifyActivity2(PhoneVerifyActivity instance) {
      PhoneVerifyActivityInjector.injectPresenter(instance, DoubleCheck.lazy(verifyViewModel));
      return instance;
    }

    private ProfileEditActivity injectProfileEditActivity2(ProfileEditActivity instance) {
      ProfileEditActivityInjector.injectPresenter(instance, DoubleCheck.lazy(profileEditPresenter));
      return instance;
    }

    private AddressBookActivity injectAddressBookActivity2(AddressBookActivity instance) {
      AddressBookActivityInjector.injectPresenter(instance, DoubleCheck.lazy(addressBookPresenter));
      return instance;
    }

    private RatesListActivity injectRatesListActivity2(RatesListActivity instance) {
      RatesListActivityInjector.injectPresenter(instance, DoubleCheck.lazy(dialPadPresenter));
      return instance;
    }

    private AddressDetailsActivity injectAddressDetailsActivity2(
        AddressDetailsActivity instance) {
      AddressDetailsActivityInjector.injectPresenter(instance, DoubleCheck.lazy(addressDetailsPresenter));
      return instance;
    }

    private PaymentCategoriesActivity injectPaymentCategoriesActivity2(
        PaymentCategoriesActivity instance) {
      PaymentCategoriesActivityInjector.injectPresenter(instance, DoubleCheck.lazy(paymentCategoriesPresenter));
      return instance;
    }

    private PinUnlockActivity injectPinUnlockActivity2(PinUnlockActivity instance) {
      PinUnlockActivityInjector.injectPresenter(instance, DoubleCheck.lazy(pinUnlockPresenter));
      return instance;
    }

    private PinLockManageActivity injectPinLockManageActivity2(PinLockManageActivity instance) {
      PinLockManageActivityInjector.injectPresenter(instance, DoubleCheck.lazy(pinLockPresenter));
      return instance;
    }

    private AppLockPreferencesActivity injectAppLockPreferencesActivity2(
        AppLockPreferencesActivity instance) {
      AppLockPreferencesActivityInjector.injectPresenter(instance, DoubleCheck.lazy(appLockPresenter));
      return instance;
    }

    private TransactionHistoryFragment injectHistoryFragment(TransactionHistoryFragment instance) {
      // All three fragment methods here start with the same two Injector calls: the session as
      // navigator, then the CartManager as coordinator. After that each sets its own Lazy
      // presenter. Both values are the root's cached instances.
      Injector.injectNavigator(instance, app.session.get());
      Injector.injectCoordinator(instance, app.marketPreferences.get());
      HistoryFragmentInjector.injectPresenter(instance, DoubleCheck.lazy(historyPresenter));
      return instance;
    }

    private PaymentServiceActivity injectPaymentServiceActivity2(PaymentServiceActivity instance) {
      PaymentServiceActivityInjector.injectPresenter(instance, DoubleCheck.lazy(paymentServicePresenter));
      // Gson is fetched eagerly while the presenter stays deferred. This matches the product and
      // cart screens in the market subcomponent.
      PaymentServiceActivityInjector.injectGson(instance, app.gson.get());
      return instance;
    }

    private PaymentConfirmationActivity injectPaymentConfirmationActivity2(
        PaymentConfirmationActivity instance) {
      PaymentConfirmationActivityInjector.injectPresenter(instance, DoubleCheck.lazy(paymentConfirmPresenter));
      return instance;
    }

    private CardPaymentFragment injectCardPaymentFragment2(CardPaymentFragment instance) {
      // Same shared navigator and coordinator setup as the history fragment. After that the card
      // payment presenter is delivered as a Lazy listener.
      Injector.injectNavigator(instance, app.session.get());
      Injector.injectCoordinator(instance, app.marketPreferences.get());
      ListenerInjector.injectListener(instance, DoubleCheck.lazy(cardPaymentPresenter));
      return instance;
    }

    private BankInfoFragment injectBankInfoFragment2(BankInfoFragment instance) {
      Injector.injectNavigator(instance, app.session.get());
      Injector.injectCoordinator(instance, app.marketPreferences.get());
      // BankInfoFragment takes its presenter through injectObserver after the shared Injector
      // steps.
      AdapterInjector.injectObserver(instance, DoubleCheck.lazy(contactStore));
      return instance;
    }

    private ProfileRequestSmsActivity injectProfileRequestSmsActivity2(
        ProfileRequestSmsActivity instance) {
      ProfileRequestSmsActivityInjector.injectPresenter(instance, DoubleCheck.lazy(profileSmsPresenter));
      return instance;
    }

    private ProfileVerifyActivity injectProfileVerifyActivity2(ProfileVerifyActivity instance) {
      ProfileVerifyActivityInjector.injectPresenter(instance, DoubleCheck.lazy(profileVerifyPresenter));
      return instance;
    }

    /**
     * This creates a new PaymentPresenter for every view. session is a shared instance.
     */
    private com.valmebex.mobile.form.field.PaymentPresenter provideSessionHelper() {
      // session.get() runs when this method is called, so the session is created here if nothing
      // has requested it before.
      return AccountStoreFactory.provideAccountStore(component, app.session.get());
    }

    private BalanceTextView injectBalanceTextView2(BalanceTextView instance) {
      // BalanceTextView receives its presenter immediately through setModuleLoader.
      // provideDialHelper runs once per injected view.
      ModuleInjector.setModuleLoader(instance, provideDialHelper());
      return instance;
    }

    private BalancePresenter provideDialHelper() {
      // Both get() calls return the root's cached instances. The ProfileRepository's inputs
      // include ApiService and the LogoutManager, so on a first request the Retrofit chain can be
      // built at this point.
      return ProfileStoreFactory.provideProfileStore(component, app.session.get(), app.repository.get());
    }
  }
}
