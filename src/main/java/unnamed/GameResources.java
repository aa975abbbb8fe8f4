/*
 * Holds the game's fixed strings: asset paths for JSON data, sounds, fonts and images, plus UI
 * labels, messages and share templates. Callers read them through static getters, so no instance
 * is needed. The text, sound and font fields are final constants, while the image path fields are
 * plain statics that get values twice during class loading, first from their initializers and then
 * from the static block at the end. Templates carry %s and %d placeholders in java.util.Formatter
 * syntax, which callers fill with String.format.
 */
package unnamed;

public final class GameResources {

	private static final String gameJsonPath = "json_files/game.json";
	private static final String themeJsonPath = "json_files/theme.json";
	private static final String playText = "PLAY";
	/**
	 * The \n splits the label into "Many" and "More..." on separate lines wherever the text
	 * renderer honors line breaks.
	 */
	private static final String manyMoreText = "Many\nMore...";
	private static final String onText = "On";
	private static final String offText = "Off";
	private static final String musicText = "Music";
	private static final String themeText = "Theme";
	private static final String soundText = "Sound";
	private static final String aboutGameText = "About Game";
	private static final String rateUsText = "Rate Us";
	/**
	 * Takes one %s argument, substituted after id= in the query string; calling String.format with
	 * no argument throws MissingFormatArgumentException.
	 */
	private static final String storeLinkFormat = "https://play.google.com/store/apps/details?id=%s";
	private static final String levelSolvedShareFormat = "I solved Level %d in ZERO Puzzle Game perfectly!\nCan you? I challenge you...!!\nhttps://play.google.com/store/apps/details?id=%s";
	/**
	 * Takes a single %s placed after id= on the second line; String.format ignores any extra
	 * arguments.
	 */
	private static final String installShareFormat = "Install ZERO Puzzle Game and enjoy the puzzles that challenge your mind...!!\nhttps://play.google.com/store/apps/details?id=%s";
	/**
	 * The -9 and 9 bounds in these two messages exist only as text here, and nothing in this class
	 * enforces them.
	 */
	private static final String swipeTooSmallMessage = "Can't swipe as the cell value can't be smaller than -9 !!";
	private static final String swipeTooLargeMessage = "Can't swipe as the cell value can't be larger than 9 !!";
	/**
	 * The 500 in this message is likewise only text.
	 */
	private static final String levelLimitMessage = "Can't play more than 500 level..!!";
	private static final String exitConfirmMessage = "Are you sure want to exit ZERO?";
	private static final String revertLabel = "REVERT";
	/**
	 * Takes one integer through %d, so 3 gives "You did 3 wrong steps".
	 */
	private static final String wrongStepsFormat = "You did %d wrong steps";
	private static final String shareText = "Share";
	private static final String challengeText = "Challenge";
	private static final String musicPath = "sounds/music.mp3";
	private static final String cellClickSoundPath = "sounds/tone_cell_click.mp3";
	private static final String comicSansFontPath = "fonts/comic_san_ms.ttf";
	private static final String toneEntrySoundPath = "sounds/tone_number_entry.mp3";
	private static final String comicSansBoldFontPath = "fonts/comic_san_ms_bold.ttf";
	/**
	 * Prefix that the static block joins with each image file name, so every image path starts
	 * with "images/".
	 */
	private static final String imagesDirectory = "images/";
	/**
	 * These image paths are mutable statics; within this class only the static block reassigns
	 * them after their initializers. Icons come in pairs whose files end in _w and _b, read
	 * through the matching White and Black getters.
	 */
	private static String backWhiteImagePath = "images/back_w.png";
	private static String backBlackImagePath = "images/back_b.png";
	private static String redoWhiteImagePath = "images/redo_w.png";
	private static String redoBlackImagePath = "images/redo_b.png";
	private static String undoWhiteImagePath = "images/undo_w.png";
	private static String undoBlackImagePath = "images/undo_b.png";
	private static String restartWhiteImagePath = "images/restart_w.png";
	private static String restartBlackImagePath = "images/restart_b.png";
	private static String hintWhiteImagePath = "images/hint_w.png";
	private static String hintBlackImagePath = "images/hint_b.png";
	private static String settingWhiteImagePath = "images/setting_w.png";
	private static String settingBlackImagePath = "images/setting_b.png";
	private static String levelPopupHexagonImagePath = "images/level_popoup_hexagon.png";
	private static String markerImagePath = "images/marker.png";
	private static String lockImagePath = "images/lock.png";
	private static String arrowUpImagePath = "images/arrow_up.png";
	private static String arrowDownImagePath = "images/arrow_down.png";
	private static String backgroundButtonBlackImagePath = "images/bg_btn_b.png";
	private static String studioFeatherImagePath = "images/artista_feather.png";
	private static String studioNameImagePath = "images/artista_name.png";
	private static String zerImagePath = "images/zer.png";
	private static String handImagePath = "images/hand.png";
	private static String customizeThemeSelectionBackgroundImagePath = "images/customize_theme_selection_bg.png";
	private static String dialogCloseImagePath = "images/dilog_close.png";
	private static String randomThemeImagePath = "images/random_theme.png";

	public static final String getGameJsonPath() {
		return gameJsonPath;
	}

	public static final String getThemeJsonPath() {
		return themeJsonPath;
	}

	public static final String getPlayText() {
		return playText;
	}

	public static final String getManyMoreText() {
		return manyMoreText;
	}

	public static final String getOnText() {
		return onText;
	}

	public static final String getOffText() {
		return offText;
	}

	public static final String getMusicText() {
		return musicText;
	}

	public static final String getThemeText() {
		return themeText;
	}

	public static final String getSoundText() {
		return soundText;
	}

	public static final String getAboutGameText() {
		return aboutGameText;
	}

	public static final String getRateUsText() {
		return rateUsText;
	}

	/**
	 * Returns the raw template, so callers must format it before use or the literal %s ends up in
	 * the link.
	 */
	public static final String getStoreLinkFormat() {
		return storeLinkFormat;
	}

	/**
	 * Unformatted, still holding its %d and %s placeholders.
	 */
	public static final String getLevelSolvedShareFormat() {
		return levelSolvedShareFormat;
	}

	public static final String getInstallShareFormat() {
		return installShareFormat;
	}

	public static final String getSwipeTooSmallMessage() {
		return swipeTooSmallMessage;
	}

	public static final String getSwipeTooLargeMessage() {
		return swipeTooLargeMessage;
	}

	public static final String getLevelLimitMessage() {
		return levelLimitMessage;
	}

	public static final String getExitConfirmMessage() {
		return exitConfirmMessage;
	}

	public static final String getShareText() {
		return shareText;
	}

	public static final String getChallengeText() {
		return challengeText;
	}

	public static final String getMusicPath() {
		return musicPath;
	}

	public static final String getCellClickSoundPath() {
		return cellClickSoundPath;
	}

	public static final String getComicSansFontPath() {
		return comicSansFontPath;
	}

	public static final String getComicSansBoldFontPath() {
		return comicSansBoldFontPath;
	}

	/**
	 * Returns whatever the static block last assigned, which equals images/back_w.png as long as
	 * imagesDirectory and that assignment stay as they are.
	 */
	public static final String getBackWhiteImagePath() {
		return backWhiteImagePath;
	}

	public static final String getBackBlackImagePath() {
		return backBlackImagePath;
	}

	public static final String getRedoWhiteImagePath() {
		return redoWhiteImagePath;
	}

	public static final String getRedoBlackImagePath() {
		return redoBlackImagePath;
	}

	public static final String getUndoWhiteImagePath() {
		return undoWhiteImagePath;
	}

	public static final String getUndoBlackImagePath() {
		return undoBlackImagePath;
	}

	public static final String getRestartWhiteImagePath() {
		return restartWhiteImagePath;
	}

	public static final String getRestartBlackImagePath() {
		return restartBlackImagePath;
	}

	public static final String getHintWhiteImagePath() {
		return hintWhiteImagePath;
	}

	public static final String getHintBlackImagePath() {
		return hintBlackImagePath;
	}

	public static final String getSettingWhiteImagePath() {
		return settingWhiteImagePath;
	}

	public static final String getSettingBlackImagePath() {
		return settingBlackImagePath;
	}

	public static final String getLevelPopupHexagonImagePath() {
		return levelPopupHexagonImagePath;
	}

	public static final String getMarkerImagePath() {
		return markerImagePath;
	}

	public static final String getLockImagePath() {
		return lockImagePath;
	}

	public static final String getArrowUpImagePath() {
		return arrowUpImagePath;
	}

	public static final String getArrowDownImagePath() {
		return arrowDownImagePath;
	}

	public static final String getBackgroundButtonBlackImagePath() {
		return backgroundButtonBlackImagePath;
	}

	public static final String getStudioFeatherImagePath() {
		return studioFeatherImagePath;
	}

	public static final String getStudioNameImagePath() {
		return studioNameImagePath;
	}

	public static final String getZerImagePath() {
		return zerImagePath;
	}

	public static final String getHandImagePath() {
		return handImagePath;
	}

	public static final String getCustomizeThemeSelectionBackgroundImagePath() {
		return customizeThemeSelectionBackgroundImagePath;
	}

	public static final String getDialogCloseImagePath() {
		return dialogCloseImagePath;
	}

	public static final String getRandomThemeImagePath() {
		return randomThemeImagePath;
	}

	static {
		// Runs once when the class initializes, after the field initializers above in textual
		// order, so these values replace the literals; "images/" + "back_w.png" gives the same
		// "images/back_w.png" as the initializer. Editing only a literal initializer above has no
		// effect, because this assignment wins.
		backWhiteImagePath = imagesDirectory + "back_w.png";
		backBlackImagePath = imagesDirectory + "back_b.png";
		redoWhiteImagePath = imagesDirectory + "redo_w.png";
		redoBlackImagePath = imagesDirectory + "redo_b.png";
		undoWhiteImagePath = imagesDirectory + "undo_w.png";
		undoBlackImagePath = imagesDirectory + "undo_b.png";
		restartWhiteImagePath = imagesDirectory + "restart_w.png";
		restartBlackImagePath = imagesDirectory + "restart_b.png";
		hintWhiteImagePath = imagesDirectory + "hint_w.png";
		hintBlackImagePath = imagesDirectory + "hint_b.png";
		settingWhiteImagePath = imagesDirectory + "setting_w.png";
		settingBlackImagePath = imagesDirectory + "setting_b.png";
		levelPopupHexagonImagePath = imagesDirectory + "level_popoup_hexagon.png";
		markerImagePath = imagesDirectory + "marker.png";
		lockImagePath = imagesDirectory + "lock.png";
		arrowUpImagePath = imagesDirectory + "arrow_up.png";
		arrowDownImagePath = imagesDirectory + "arrow_down.png";
		backgroundButtonBlackImagePath = imagesDirectory + "bg_btn_b.png";
		studioFeatherImagePath = imagesDirectory + "artista_feather.png";
		studioNameImagePath = imagesDirectory + "artista_name.png";
		zerImagePath = imagesDirectory + "zer.png";
		handImagePath = imagesDirectory + "hand.png";
		customizeThemeSelectionBackgroundImagePath = imagesDirectory + "customize_theme_selection_bg.png";
		dialogCloseImagePath = imagesDirectory + "dilog_close.png";
		// An image field added above without a matching line here keeps its literal initializer,
		// so its path would not follow a change to imagesDirectory.
		randomThemeImagePath = imagesDirectory + "random_theme.png";
	}
}
