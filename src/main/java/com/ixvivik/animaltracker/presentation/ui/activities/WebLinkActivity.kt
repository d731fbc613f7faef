/*
 * Opens web links inside the app: a VIEW intent whose first path segment is "qr" has its URI
 * resolved by QrCodePresenter, which calls back into showQrContent. That callback opens the track
 * screen, a detail screen or an external URL. For hall of fame entries it first asks
 * HallOfFameDetailsPresenter, whose callback opens a web view. Any failure, whether thrown here or
 * reported through showError, replaces the fragment container with QrCodeErrorFragment. Both
 * presenters receive this activity as their view through Koin parameters.
 */
package com.ixvivik.animaltracker.presentation.ui.activities

import android.content.Intent
import android.os.Bundle
import com.ixvivik.animaltracker.presentation.R
import com.ixvivik.animaltracker.presentation.databinding.ActivityNamedToolbarBinding
import com.ixvivik.animaltracker.presentation.presenters.HallOfFameDetailsPresenter
import com.ixvivik.animaltracker.presentation.presenters.QrCodePresenter
import com.ixvivik.animaltracker.presentation.presenters.model.HallOfFameViewModel
import com.ixvivik.animaltracker.presentation.presenters.model.QrContentViewModel
import com.ixvivik.animaltracker.presentation.ui.fragments.QrCodeErrorFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * An activity used for handling Weblinks into the application.
 * Resolves the QrCode found in the weblink and decides upon the content
 * what action shall be taken.
 */
class WebLinkActivity : BaseActivity(), QrCodePresenter.View, HallOfFameDetailsPresenter.View {

    // Presenter
    private val qrCodePresenter: QrCodePresenter by inject { parametersOf(this) }
    /**
     * Both presenters are injected lazily with this activity passed as their view, so each is
     * created on first use and reports back through the View callbacks below.
     */
    private val hallOfFameDetailsPresenter: HallOfFameDetailsPresenter by inject { parametersOf(this) }

    // Binding
    private lateinit var binding: ActivityNamedToolbarBinding

    // Const
    private val TAG_CONTENT = "com.ixvivik.animaltracker.FRAG_CONTENT"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNamedToolbarBinding.inflate(layoutInflater)

        setSupportActionBar(binding.toolbarHolder.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        setTitle(R.string.title_qr_code)

        setContentView(binding.root)
        // The launching intent is handled here, and intents delivered to an already running
        // instance are handled in onNewIntent, so both paths go through the same routing.
        handleWebLinks(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleWebLinks(intent)
    }

    override fun showProgress() {
        showIndeterminateProgress()
    }

    override fun hideProgress() {
        hideIndeterminateProgress()
    }

    /**
     * Only ACTION_VIEW links whose first path segment is "qr" reach the presenter, e.g. a path
     * /qr/abc gives segments [qr, abc]. Any other intent is ignored without an error, and an
     * exception thrown while parsing or calling the presenter shows the error fragment.
     */
    private fun handleWebLinks(intent: Intent) {
        try {
            val action = intent.action
            val uri = intent.data
            if (Intent.ACTION_VIEW == action) {
                val linkId = uri?.pathSegments?.firstOrNull()
                if (linkId == "qr") {
                    // uri cannot be null here, because linkId was read from it and equals "qr".
                    qrCodePresenter.resolveQrCode(uri)
                }
            }
        } catch (ex: Exception) {
            presentError()
        }
    }

    /**
     * Keeps the base class error handling, then also replaces the screen content with the error
     * fragment.
     */
    override fun showError(message: String) {
        super.showError(message)
        presentError()
    }

    override fun showQrContent(qrContent: QrContentViewModel) {
        try {
            if (qrContent.showTracks) {
                // TrackActivity takes the animal ids as an ArrayList of strings, so each id is
                // converted before starting it.
                val animalIds = qrContent.animalIds.map { it.toString() }
                TrackActivity.start(this, ArrayList(animalIds))
            } else {
                when (qrContent.itemType) {
                    QrContentViewModel.QrItem.Animal -> NamedToolbarActivity.startForAnimalDetail(this, qrContent.itemId.toString())
                    QrContentViewModel.QrItem.Specie -> NamedToolbarActivity.startForSpeciesDetail(this, qrContent.itemId.toString())
                    QrContentViewModel.QrItem.Post -> NamedToolbarActivity.startForBlogPost(this, qrContent.itemId.toString())
                    QrContentViewModel.QrItem.HallOfFame -> {
                        // For hall of fame the item id must be present; a null id throws here and
                        // the catch below shows the error fragment.
                        val id = qrContent.itemId!!
                        // Hall of fame content needs a second lookup, and its result arrives later
                        // in showHallOfFameDetails.
                        hallOfFameDetailsPresenter.getHallOfFameDetails(id)
                    }
                    QrContentViewModel.QrItem.Place -> NamedToolbarActivity.startForPlaceDetail(this, qrContent.itemId.toString())
                    QrContentViewModel.QrItem.RedirectUrl -> startActivity(Intent(Intent.ACTION_VIEW, qrContent.redirectUrl))
                    else -> {
                        // Not yet implemented
                    }
                }
            }
        } catch (ex: Exception) {
            presentError()
        }
    }

    /**
     * Progress is hidden first so a spinner is not left running behind the error fragment.
     */
    private fun presentError() {
        hideProgress()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, QrCodeErrorFragment(), TAG_CONTENT)
            .commit()
    }

    override fun getScreenName(): String {
        return getString(R.string.title_qr_code)
    }

    override fun showHallOfFameDetails(hallOfFame: HallOfFameViewModel) {
        // Opens the resolved content URL in the in-app web view with the entry's title.
        startActivity(NamedToolbarActivity.intentForWebView(this, hallOfFame.contentUrl, hallOfFame.title))
    }
}
