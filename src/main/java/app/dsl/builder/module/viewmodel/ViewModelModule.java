package app.dsl.builder.module.viewmodel;

import com.yx.camera.perfect.vm.FeedbackViewModel;
import com.yx.camera.perfect.vm.HsAiViewModel;
import com.yx.camera.perfect.vm.MainViewModel;
import com.yx.camera.perfect.vm.SplashViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.DefinitionFactory;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.androidx.viewmodel.dsl.ViewModelMarkKt;

/**
 * Module body passed to Koin as a one-argument function; the single shared INSTANCE is reused
 * wherever this module is built.
 */
public final class ViewModelModule extends Lambda implements Function1 {
   public static final ViewModelModule INSTANCE = new ViewModelModule();

   // Declares each view model as a factory definition and marks it as a view model.
   public final void define(Module $this$module) {
      FeedbackDefinition feedbackDefinition = FeedbackDefinition.INSTANCE;
      DefinitionFactory feedbackFactory = DefinitionFactory.INSTANCE;
      // Factory kind means each request for this view model builds a new instance instead of
      // sharing one.
      Kind feedbackKind = Kind.Factory;
      // No qualifier and no scope are given, so this definition is looked up by its class alone.
      BeanDefinition feedbackiddBuilder = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(FeedbackViewModel.class));
      feedbackiddBuilder.setDefinition(feedbackDefinition);
      feedbackiddBuilder.setKind(feedbackKind);
      // Both flags are false: the definition is neither created at start nor declared as an
      // override.
      $this$module.declareDefinition(feedbackiddBuilder, new Options(false, false));
      // This call takes the same builder after it has been declared; each of the four blocks keeps
      // this order.
      ViewModelMarkKt.setIsViewModel(feedbackiddBuilder);
      SplashDefinition splashDefinition = SplashDefinition.INSTANCE;
      DefinitionFactory splashFactory = DefinitionFactory.INSTANCE;
      Kind splashKind = Kind.Factory;
      BeanDefinition splashiddBuilder = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(SplashViewModel.class));
      splashiddBuilder.setDefinition(splashDefinition);
      splashiddBuilder.setKind(splashKind);
      $this$module.declareDefinition(splashiddBuilder, new Options(false, false));
      ViewModelMarkKt.setIsViewModel(splashiddBuilder);
      MainDefinition mainDefinition = MainDefinition.INSTANCE;
      DefinitionFactory mainFactory = DefinitionFactory.INSTANCE;
      Kind mainKind = Kind.Factory;
      BeanDefinition mainiddBuilder = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(MainViewModel.class));
      mainiddBuilder.setDefinition(mainDefinition);
      mainiddBuilder.setKind(mainKind);
      $this$module.declareDefinition(mainiddBuilder, new Options(false, false));
      ViewModelMarkKt.setIsViewModel(mainiddBuilder);
      HsAiDefinition hsAiDefinition = HsAiDefinition.INSTANCE;
      DefinitionFactory hsAiFactory = DefinitionFactory.INSTANCE;
      Kind hsAiKind = Kind.Factory;
      BeanDefinition hsAiiddBuilder = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(HsAiViewModel.class));
      hsAiiddBuilder.setDefinition(hsAiDefinition);
      hsAiiddBuilder.setKind(hsAiKind);
      $this$module.declareDefinition(hsAiiddBuilder, new Options(false, false));
      ViewModelMarkKt.setIsViewModel(hsAiiddBuilder);
   }

   public ViewModelModule() {
      // Arity 1 matches the single Module argument taken by invoke.
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      // Any argument that is not a Module fails here with a ClassCastException.
      define((Module) o);
      return Unit.INSTANCE;
   }
}
