/*
 * Supplies the builders that the Koin view-model module uses: each invoke makes a new view model
 * and, where it takes one, its own new repository, so no two view models share one.
 */
package app.dsl.builder.module.viewmodel

import com.yx.camera.perfect.repository.WmFeedbackRepository
import com.yx.camera.perfect.repository.WmHsAiRepository
import com.yx.camera.perfect.repository.WmMainRepository
import com.yx.camera.perfect.repository.service.WmHsAiService
import com.yx.camera.perfect.vm.FeedbackViewModel
import com.yx.camera.perfect.vm.HsAiViewModel
import com.yx.camera.perfect.vm.MainViewModel
import com.yx.camera.perfect.vm.SplashViewModel

object FeedbackDefinition : () -> FeedbackViewModel {
    override fun invoke() = FeedbackViewModel(WmFeedbackRepository())
}

object SplashDefinition : () -> SplashViewModel {
    override fun invoke() = SplashViewModel()
}

object MainDefinition : () -> MainViewModel {
    override fun invoke() = MainViewModel(WmMainRepository())
}

object HsAiDefinition : () -> HsAiViewModel {
    /**
     * The service is made first and handed to the repository, so each view model gets its own
     * pair.
     */
    override fun invoke() = HsAiViewModel(WmHsAiRepository(WmHsAiService()))
}
