/*
 * Runs the world-browser screen, which holds a search field, a toolbar and the page manager's grid
 * of world icons, and draws them each frame along with an info panel when a world is selected. A
 * click goes to the toolbar first and is hit-tested against the current page's icons only when the
 * toolbar returns false. Left-clicking a world opens its info panel, any other button sends a
 * world chat command, and clicking empty space clears the selection. Sort state belongs to the
 * WorldPageManager built in the constructor and is read back through getSort.
 */
package sollelor.legitiworldbrowser.screen;

import java.util.LinkedList;

import sollelor.legitiworldbrowser.mixin.client.AccessorEditBox;
import sollelor.legitiworldbrowser.screen.icon.ClickableIcon;
import sollelor.legitiworldbrowser.screen.icon.WorldIcon;
import sollelor.legitiworldbrowser.util.Misc;
import sollelor.legitiworldbrowser.wrapper.World;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Environment(value = EnvType.CLIENT)
public class WorldScreen extends IconScreen<World>
{
	/**
	 * Null means no world is selected; a left click on a world sets it and a click on empty grid
	 * space clears it.
	 */
	@Nullable private WorldInfoArea infoArea;
	private final class_342 searchWidget;
	/**
	 * Field initializers run after super(...), so pageManager already exists when WorldToolbar's
	 * constructor casts it and reads the sort, but searchWidget is still null at that point.
	 */
	private final WorldToolbar toolbar = new WorldToolbar(this);


	public WorldScreen()
	{
		super("Knock Off Legitimoose World Viewer", new WorldPageManager(new IconFormatter()));
		// updateSuggestions writes to searchWidget, so the field must be created first.
		this.searchWidget = makeSearchField();
		updateSuggestions();
	}

	@Nullable
	public WorldInfoArea getInfoArea(){
		return infoArea;
	}

	public String getSearchQuery(){
		return this.searchWidget.method_1882();
	}

	public WorldSort getSort(){
		// The cast relies on the constructor always passing a WorldPageManager to super.
		return ((WorldPageManager)this.pageManager).getSort();
	}


	@Override
	public void onSupply(LinkedList<World> icons) {
	}

	/**
	 * An emptied field gets a fresh random hint only if it has none yet, while any typed text
	 * removes the hint.
	 */
	public void onEditBoxChange(String newValue){
		if(newValue.isEmpty()){
			if(((AccessorEditBox)this.searchWidget).legitiBrowse_getSuggestion() == null){
				this.updateSuggestions();
			}
		}else{
			this.searchWidget.method_1887(null);
		}
	}

	private void updateSuggestions(){
		// Math.random() is in [0, 1), so hint is 0 to 9; for example 0.73 becomes 7 and selects
		// "Strategy", and the default branch covers 9.
		final int hint = (int)(Math.random() * 10.0);
		this.searchWidget.method_1887(switch(hint){
			case 0 -> "Search...";
			case 1 -> "@SampleCreator";
			case 2 -> "PVP Arena";
			case 3 -> "RPG";
			case 4 -> "Mosse Worlds";
			case 5 -> "rpg arena";
			case 6 -> "NCC Arena";
			case 7 -> "Strategy";
			case 8 -> "Skyblock";
			default -> "Knockback FFA";
		});
	}

	@Override
	public void renderScreen(@NotNull class_332 context, int mouseX, int mouseY, float delta){
		this.searchWidget.method_25394(context, mouseX, mouseY - 30, delta);
		this.pageManager.renderIcons(context);
		this.toolbar.render(context);
		((WorldPageManager)this.pageManager).getInfoString().render(context);
		if (this.infoArea != null){
			this.infoArea.render(context);
		}
	}

	@Override
	public void initScreen(){
		this.method_37063(this.searchWidget);
	}

	private class_342 makeSearchField(){
		// Placed relative to the formatter's GUI origin, which super(...) has already set up
		// because this runs from the constructor.
		class_342 textField = new class_342(class_310.method_1551().field_1772, this.formatter.getGuiX() + 45, this.formatter.getGuiY() - 19, class_2561.method_43473());
		textField.method_1880(17);
		textField.method_53533(20);
		textField.method_46421(this.formatter.getGuiX() + 45);
		textField.method_46419(this.formatter.getGuiY() - 19);
		textField.method_1858(false);
		return textField;
	}

	@Override
	public void onClick(int clickedMouseButton, int mouseX, int mouseY){
		// The toolbar gets first claim on the click; the grid is only checked when it does not
		// consume it.
		if (!this.toolbar.onClick(clickedMouseButton, mouseX, mouseY)){
			final ClickableIcon clickedIcon = this.formatter.getIconAt(mouseX, mouseY, this.pageManager.getCurrentIcons());
			if(clickedIcon instanceof WorldIcon worldIcon){
				this.clickWorld(clickedMouseButton, worldIcon);
			}else if (clickedIcon != null){
				clickedIcon.onClick(clickedMouseButton);
			}else{
				this.infoArea = null; // deselect the world
			}
		}
	}


	private void clickWorld(int button, WorldIcon clickedIcon){
		if (button == 0){
			// Replaces any previously open info panel with one for the newly clicked world.
			this.infoArea = WorldInfoArea.create(clickedIcon.getWorld(), this.formatter);
		}else{
			// Any non-left button, for example a right click, sends "world " followed by the
			// world's id instead of selecting it.
			Misc.sendChatCommandIfConnectedToLegitimoose("world " + clickedIcon.getWorld().worldId);
		}
	}

	@Override
	public void refreshHoveredIcon(int mouseX, int mouseY){
		if (this.pageManager.getCurrentIcons() != null){
			// Grid icons take precedence; the toolbar is only checked when no grid icon is under
			// the mouse.
			this.hoveredIcon = this.formatter.getIconAt(mouseX, mouseY, this.pageManager.currentPageGroup.getCurrentIcons());
		}
		if (this.hoveredIcon == null)
		{
			this.hoveredIcon = this.toolbar.checkForIconAt(mouseX, mouseY);
		}
	}
}
