/*
 * Registers four view model types into a Koin module, each as a factory definition flagged as a
 * view model. The shared INSTANCE serves as a one-argument Kotlin function: invoke receives the
 * Module and hands it to define, which builds, declares and marks each definition in turn.
 */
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
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.androidx.viewmodel.dsl.ViewModelMarkKt;

public final class ViewModelModule extends Lambda implements Function1 {
   public static final ViewModelModule INSTANCE = new ViewModelModule();

   // Declares each view model as a factory definition and marks it as a view model.
   public final void define(Module module) {
      // The definition is keyed only by its Kotlin class, with no qualifier.
      BeanDefinition feedbackBuilder = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(FeedbackViewModel.class));
      feedbackBuilder.setDefinition(FeedbackDefinition.INSTANCE);
      // Factory kind makes each request build a new view model rather than reuse one.
      feedbackBuilder.setKind(Kind.Factory);
      // Both flags are false, so the definition is not created at start and does not override an
      // existing one.
      module.declareDefinition(feedbackBuilder, new Options(false, false));
      ViewModelMarkKt.setIsViewModel(feedbackBuilder);
      BeanDefinition splashBuilder = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(SplashViewModel.class));
      splashBuilder.setDefinition(SplashDefinition.INSTANCE);
      splashBuilder.setKind(Kind.Factory);
      module.declareDefinition(splashBuilder, new Options(false, false));
      ViewModelMarkKt.setIsViewModel(splashBuilder);
      BeanDefinition mainBuilder = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(MainViewModel.class));
      mainBuilder.setDefinition(MainDefinition.INSTANCE);
      mainBuilder.setKind(Kind.Factory);
      module.declareDefinition(mainBuilder, new Options(false, false));
      ViewModelMarkKt.setIsViewModel(mainBuilder);
      BeanDefinition hsAiBuilder = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(HsAiViewModel.class));
      hsAiBuilder.setDefinition(HsAiDefinition.INSTANCE);
      hsAiBuilder.setKind(Kind.Factory);
      module.declareDefinition(hsAiBuilder, new Options(false, false));
      ViewModelMarkKt.setIsViewModel(hsAiBuilder);
   }

   public ViewModelModule() {
      // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      // Any argument that is not a Module fails this cast with a ClassCastException.
      define((Module) o);
      // Returning Unit meets the Function1 contract for a function with no result.
      return Unit.INSTANCE;
   }
}
