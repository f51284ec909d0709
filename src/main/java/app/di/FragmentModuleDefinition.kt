package app.di

import velvitro.reader.challenge.view.ChallengeBannerFragment
import org.koin.core.module.Module

internal object FragmentModuleDefinition : (Module) -> Unit {
	override fun invoke(module: Module) {
		// Declares the fragment's scope; it holds no definitions of its own.
		module.scope<ChallengeBannerFragment> { }
	}
}
