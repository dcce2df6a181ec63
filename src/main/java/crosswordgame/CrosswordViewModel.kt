package crosswordgame

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.dictionary.prefill.DatabasePrefill
import app.strings.StringLookup
import app.time.TimeUtils
import app.day.DayKey
import base.BaseViewModel
import settings.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel managing the state and logic for the crossword puzzle screen.
 *
 * This includes:
 * - Tracking and persisting token/reveal counts
 * - Updating the current level/position
 * - Preparing cell status and word suggestions
 */
class CrosswordViewModel(application: Application) :
    BaseViewModel(application) {

    /**
     * [MutableStateFlow] holding the current level's crossword configuration.
     */
    val crosswordConfig: MutableStateFlow<TimesConfig?> =
        MutableStateFlow<TimesConfig?>(null)

    /**
     * [MutableStateFlow] indicating how many reveals the user has left.
     */
    val revealsLeft: MutableStateFlow<Int> = MutableStateFlow<Int>(0)

    /**
     * [MutableStateFlow] indicating how many hint tokens the user has left.
     */
    val tokensLeft: MutableStateFlow<Int> = MutableStateFlow<Int>(0)

    /**
     * [MutableStateFlow] containing the two words of the entry for the current position.
     */
    val lastAnswer: MutableStateFlow<Pair<String, String>?> =
        MutableStateFlow<Pair<String, String>?>(null)

    /**
     * [MutableStateFlow] holding a list of generated word suggestions.
     */
    val suggestions: MutableStateFlow<List<String>?> = MutableStateFlow<List<String>?>(null)

    /**
     * [MutableStateFlow] storing metadata for each crossword level cell.
     */
    val cells: MutableStateFlow<List<LevelInfo>?> = MutableStateFlow<List<LevelInfo>?>(null)

    /** Default token/reveal counts and preference keys */
    private val maxTokens = 10
    private val maxReveals = 10
    private val hintKey = StringLookup.lookup("", "")
    private val revealKey = StringLookup.lookup("", "")
    private val progressKey = StringLookup.lookup("", "")
    private val settingsKey = StringLookup.lookup("", "")

    /** Current level/position (1-based) */
    var currentPosition = AppPreferences.getInstance().getInt(progressKey, 1)
        private set

    /** Currently unused */
    private val animationDelay = 300

    /** Upper bound of the word ids sampled for suggestions */
    private val wordPoolSize = 2500


    /**
     * Sets the crossword configuration and loads token/reveal counts
     * from preferences.
     */
    fun setCrosswordConfig(crosswordConfig: TimesConfig) {
        this.crosswordConfig.value = crosswordConfig
        this.tokensLeft.value =
            AppPreferences.getInstance().getInt(
                "${DayKey.fromMillis(TimeUtils.elapsedMillis())}$hintKey",
                this.maxTokens
            )
        this.revealsLeft.value =
            AppPreferences.getInstance().getInt(
                "${DayKey.fromMillis(TimeUtils.elapsedMillis())}$revealKey",
                this.maxReveals
            )
    }

    /**
     * Loads the crossword cell status info for the block of 10 levels
     * containing the current position, and prepares up to 4 randomized
     * word suggestions.
     */
    fun loadCellsAndSuggestions() {
        viewModelScope.launch(Dispatchers.IO) {
            val size =
                (currentPosition / 10 + (if (currentPosition % 10 == 0) 0 else 1)) * 10

            val levelRange: List<Int> = (size - 9..size).toList()

            this@CrosswordViewModel.cells.value =
                levelRange.map { level ->
                    LevelInfo(
                        level, if (level > this@CrosswordViewModel.currentPosition) LevelStatus.UNANSWERED
                        else if (level == this@CrosswordViewModel.currentPosition) LevelStatus.CURRENT
                        else LevelStatus.ANSWERED, (level % ((this@CrosswordViewModel.crosswordConfig
                        .value?.readPassTimes() ?: 5)) == 0)
                    )
                }

            // Get the entry for the current position
            val answerHash = DatabasePrefill.idiomDao.findById(this@CrosswordViewModel.currentPosition)
            if (answerHash.isNotEmpty()) {
                this@CrosswordViewModel.lastAnswer.value = answerHash[0].firstWord to answerHash[0].secondWord
            }

            val suggestionsList = mutableListOf<String>()

            val indices = (1..wordPoolSize).shuffled().take(4)

            for (i in indices) {
                val word = DatabasePrefill.wordDao.findWords(i)
                if (word.isNotEmpty()) {
                    suggestionsList.add(word[0])
                }
            }

            this@CrosswordViewModel.suggestions.value = suggestionsList
        }
    }

    /**
     * Advances to the next level and decrements token count.
     * Updates preferences for both tokens and current level.
     */
    fun advancePosition() {
        ++this.currentPosition
        this.tokensLeft.value = this.tokensLeft.value - 1

        AppPreferences.getInstance().putInt(
            "${DayKey.fromMillis(TimeUtils.elapsedMillis())}$hintKey",
            this.tokensLeft.value
        )

        AppPreferences.getInstance().putInt(this.progressKey, this.currentPosition)
    }

    /**
     * Resets token count back to max after a reveal and updates preferences.
     */
    fun resetTokens() {
        this.revealsLeft.value = this.revealsLeft.value - 1
        this.tokensLeft.value = 10

        AppPreferences.getInstance().putInt(
            "${DayKey.fromMillis(TimeUtils.elapsedMillis())}$hintKey",
            this.tokensLeft.value
        )

        AppPreferences.getInstance().putInt(
            "${DayKey.fromMillis(TimeUtils.elapsedMillis())}$revealKey",
            this.revealsLeft.value
        )
    }
}
