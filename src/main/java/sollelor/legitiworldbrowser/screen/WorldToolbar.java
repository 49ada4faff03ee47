/*
 * Builds the world screen's toolbar of item icons and wires each one to an action on the screen's
 * WorldPageManager, a chat command, a screen change or a link. The constructor passes two
 * page-turning callbacks to ScreenToolbar, caches the manager and screen, writes the current sort
 * into SORT_ICON's lore, then places icons in bottom-row slots 1 to 7 and top-row slots 0, 1 and
 * 8. The item stacks are static, so every toolbar shares the same instances, and the sort lore is
 * rewritten after each sort change. Sort clicks are accepted only when the cooldown reports it has
 * expired.
 */
package sollelor.legitiworldbrowser.screen;

import sollelor.legitiworldbrowser.LegitiBrowser;
import sollelor.legitiworldbrowser.LegitiConfig;
import sollelor.legitiworldbrowser.LegitiDebugger;
import sollelor.legitiworldbrowser.screen.icon.ClickCallback;
import sollelor.legitiworldbrowser.util.Cooldown;
import sollelor.legitiworldbrowser.util.ItemBuilder;
import sollelor.legitiworldbrowser.util.Misc;
import sollelor.legitiworldbrowser.util.ScreenHelper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_9334;

@Environment(EnvType.CLIENT)
public class WorldToolbar extends ScreenToolbar {


	private final WorldPageManager manager;
	private final WorldScreen screen;

	/**
	 * Built with 500L and checked in clickSort to throttle repeated sort changes.
	 */
	private final Cooldown SORT_CHANGE_COOLDOWN;


	public WorldToolbar(WorldScreen screen){
		// The lambdas read screen.pageManager at click time rather than capturing the cached
		// manager field, which is assigned only after super returns.
		super(screen,
				button -> ((WorldPageManager)screen.pageManager).nextPage(),
				button -> ((WorldPageManager)screen.pageManager).lastPage());

		this.manager = (WorldPageManager)screen.pageManager;
		this.screen = screen;

		this.SORT_CHANGE_COOLDOWN = new Cooldown(500L);

		// SORT_ICON is static, so its lore is refreshed here to show this screen's sort before the
		// icon is placed.
		screen.getSort().appendLoreToStack(SORT_ICON);

		this.appendIcons();
	}

	private void appendIcons() {
		this.addIconToBottomRow(1, DONATE_ITEM, (b) -> Misc.openLegitiDevWebsite());
		// Gets an empty callback, so clicking it does nothing; the stack only carries lore.
		this.addIconToBottomRow(2, INFO_ITEM, ClickCallback.EMPTY);
		this.addIconToBottomRow(3, MORE_ITEM, this::clickMore);
		this.addIconToBottomRow(4, VISIT_ITEM, this::clickVisit);
		this.addIconToBottomRow(5, SERVER_ICON, (b) -> Misc.disconnectAndJoinLegitimoose());
		this.addIconToBottomRow(6, CREATE_ICON, this::clickCreate);
		// allowNextResize is called on this screen before switching, and the config screen is
		// handed this screen.
		this.addIconToBottomRow(7, SETTINGS_ICON, (b) -> {
			this.screen.allowNextResize();
			ScreenHelper.setScreen(LegitiConfig.getInstance().getBrowserScreen(this.screen));
		});

		this.addIconToTopRow(0, BACK_ITEM, (b) -> this.manager.exitPage());
		this.addIconToTopRow(1, SEARCH_ITEM, this::clickSearch);
		this.addIconToTopRow(8, SORT_ICON, this::clickSort);
	}


	/**
	 * Button 0 cycles the sort type and any other button flips the direction; after either change
	 * the list is refreshed and the icon lore rewritten, so a left click from "default" moves the
	 * highlight to "Votes".
	 */
	private void clickSort(final int button){
		if (this.SORT_CHANGE_COOLDOWN.hasExpired()){
			if (button == 0){
				this.manager.getSort().toggleType();
			}else{
				this.manager.getSort().toggleOrder();
			}
			this.manager.refreshForSort(this.screen);
			this.manager.getSort().appendLoreToStack(SORT_ICON);
		}else{
			LegitiBrowser.message("Sorting is on cooldown");
		}
	}

	/**
	 * Does nothing unless a world is selected, then searches for more worlds by that world's owner
	 * UUID.
	 */
	private void clickMore(final int button){
		final WorldInfoArea info = this.screen.getInfoArea();
		if (info != null){
			this.manager.searchForUserWithUUID(info.getWorld().ownerUUID);
		}
	}

	private void clickVisit(final int button){
		final WorldInfoArea info = this.screen.getInfoArea();
		if (info != null){
			Misc.sendChatCommandIfConnectedToLegitimoose("world " + info.getWorld().worldId);
		}
	}


	private void clickCreate(final int button){
		this.manager.searchForOwnWorlds();
	}


	private void clickSearch(final int button){
		String search = this.screen.getSearchQuery();
		if (search.length() < 2){
			return;
		}

		// a leading '@' searches for a player's worlds
		final boolean isPlayer = search.charAt(0) == '@';

		search = Misc.makeQueryURLSafe(search);
		if (search.length() > 2){
			if (isPlayer){
				this.manager.searchForUserWithName(search);
			}else{
				this.manager.searchForWorlds(search);
			}
		}
	}


	/**
	 * Built once when the class loads and shared by every toolbar instance.
	 */
	static final class_1799 BACK_ITEM = new ItemBuilder(class_1802.field_8318).title("§fReturn").build();
	static final class_1799 SEARCH_ITEM = new ItemBuilder(class_1802.field_8496)
			.title("§fEnter Query").lore("§7Use §b@<username> §7to search for", "§7a specific player's worlds").build();
	static final class_1799 DONATE_ITEM = new ItemBuilder(class_1802.field_8695)
			.title("§fLegitermoose API").lore("§7This mod uses the LegitiDev API", "§7You can view their work at", "§bhttps://legiti.dev", "§7Click to open in your browser").build();
	static final class_1799 INFO_ITEM = new ItemBuilder(class_1802.field_8530)
			.title("§fInformation").lore("§7Mod §bv2.5 §7by SampleCreator")
			.lore("§7Designed for API §b" + LegitiDebugger.TARGET_API_VERSION + "§7 Scraper §b" + LegitiDebugger.TARGET_SCRAPER_VERSION).lore("§7Use §b/legitidebug §7for information").build();
	static final class_1799 MORE_ITEM = new ItemBuilder(class_1802.field_8106)
			.title("§fMore Worlds By Same Creator").build();
	static final class_1799 VISIT_ITEM = new ItemBuilder(class_1802.field_37528)
			.title("§fVisit world").build();
	/**
	 * A player head built from a fixed UUID, with one data component hidden from the tooltip.
	 */
	static final class_1799 SERVER_ICON = new ItemBuilder(class_1802.field_8575)
			.headOf("72521d41-9aaf-481d-a8bf-d97adf219911").title("§bJoin Legitimoose").hide(class_9334.field_49617).build();
	static final class_1799 CREATE_ICON = new ItemBuilder(class_1802.field_8575)
			.headOfSelf().hide(class_9334.field_49617).title("§fView Your Worlds").build();
	static final class_1799 SETTINGS_ICON = new ItemBuilder(class_1802.field_55979).title("§bMod Settings").build();
	static final class_1799 SORT_ICON = new ItemBuilder(class_1802.field_8239).title("§fSort").build();
}
