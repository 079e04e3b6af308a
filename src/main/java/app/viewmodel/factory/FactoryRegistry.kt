/*
 * Builds the app's Koin modules by hand. viewModelInstaller registers the three view models as
 * factory definitions flagged as view models, and dependencyInstaller registers the remote data
 * source and three repositories as singletons. Each definition's creation function is one of the
 * factory objects in this package. View-model factories take their repository from
 * dependencyInstaller, so installers holds both modules to be loaded together.
 */
package app.viewmodel.factory

import app.feedback.datasource.SJRemoteDataSource
import app.feedback.repository.SJFeedbackRepository
import app.feedback.repository.MainRepository
import app.feedback.repository.SplashRepository
import com.xt.calendar.frosts.vm.SJFeedbackViewModel
import com.xt.calendar.frosts.vm.SJMainViewModel
import com.xt.calendar.frosts.vm.SJSplashViewModel
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.dsl.module

object FactoryRegistry {
    val viewModelInstaller: Module = module {
        // The factory kind builds a fresh view model on each lookup instead of caching one.
        val kind = Kind.Factory

        val feedbackViewModel = BeanDefinition<SJFeedbackViewModel>(null, null, SJFeedbackViewModel::class)
        feedbackViewModel.definition = FeedbackViewModelFactory
        feedbackViewModel.kind = kind
        // override = false makes Koin reject a second definition for the same type instead of
        // replacing it.
        declareDefinition(feedbackViewModel, Options(override = false))
        // Flags the definition that was just declared as a view model, so the Koin Android
        // view-model lookup will serve it.
        feedbackViewModel.setIsViewModel()

        val splashViewModel = BeanDefinition<SJSplashViewModel>(null, null, SJSplashViewModel::class)
        splashViewModel.definition = SplashViewModelFactory
        splashViewModel.kind = kind
        declareDefinition(splashViewModel, Options(override = false))
        splashViewModel.setIsViewModel()

        val mainViewModel = BeanDefinition<SJMainViewModel>(null, null, SJMainViewModel::class)
        mainViewModel.definition = MainViewModelFactory
        mainViewModel.kind = kind
        declareDefinition(mainViewModel, Options(override = false))
        mainViewModel.setIsViewModel()
    }
    val dependencyInstaller: Module = module {
        // Kind.Single keeps one instance, so all three repositories share the same
        // SJRemoteDataSource.
        val kind = Kind.Single

        val remoteDataSource = BeanDefinition<SJRemoteDataSource>(null, null, SJRemoteDataSource::class)
        remoteDataSource.definition = RemoteDataSourceFactory
        remoteDataSource.kind = kind
        // Options(false, false) means the data source is not created at start, so it is built on
        // first lookup, and no override is allowed.
        declareDefinition(remoteDataSource, Options(false, false))

        val feedbackRepository = BeanDefinition<SJFeedbackRepository>(null, null, SJFeedbackRepository::class)
        feedbackRepository.definition = FeedbackRepositoryFactory
        feedbackRepository.kind = kind
        declareDefinition(feedbackRepository, Options(false, false))

        val splashRepository = BeanDefinition<SplashRepository>(null, null, SplashRepository::class)
        splashRepository.definition = SplashRepositoryFactory
        splashRepository.kind = kind
        declareDefinition(splashRepository, Options(false, false))

        val mainRepository = BeanDefinition<MainRepository>(null, null, MainRepository::class)
        mainRepository.definition = MainRepositoryFactory
        mainRepository.kind = kind
        declareDefinition(mainRepository, Options(false, false))
    }
    /**
     * Start Koin with this list so that the view models can find their repositories.
     */
    val installers: List<Module> = listOf(viewModelInstaller, dependencyInstaller)
}
