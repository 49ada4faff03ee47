/*
 * Holds the world list's chosen sort field and direction, which toggle on clicks, and turns them
 * into the URL query string for requests and into the sort icon's lore lines. The field is an
 * index from 0 to 4, kept in step with the five labels in appendLoreToStack and the five strings
 * in typeToString.
 */
package sollelor.legitiworldbrowser.screen;

import java.util.LinkedList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

@Environment(EnvType.CLIENT)
public class WorldSort{

	private SortOrder order = SortOrder.DESCENDING;
	private int typeIndex = 0;


	public void toggleType(){
		// Cycles through five types and wraps from 4 back to 0.
		this.typeIndex = this.typeIndex == 4? 0 : typeIndex + 1;
	}

	public void toggleOrder(){this.order = this.order == SortOrder.ASCENDING? SortOrder.DESCENDING : SortOrder.ASCENDING;}


	public String getURLQuery(){
		// With the initial state this yields "?sort=default&sortDirection=descending".
		return "?sort=" + this.typeToString() + "&sortDirection=" + this.orderToString();
	}

	public void appendLoreToStack(class_1799 stack){
		List<class_2561> lore = new LinkedList<>();
		// The active entry gets the yellow "§e" code plus two spaces of indent, and the others are
		// grey "§7".
		lore.add(class_2561.method_43470((this.typeIndex == 0? "§e  " : "§7") + "Default"));
		lore.add(class_2561.method_43470((this.typeIndex == 1? "§e  " : "§7") + "Votes"));
		lore.add(class_2561.method_43470((this.typeIndex == 2? "§e  " : "§7") + "Visits"));
		lore.add(class_2561.method_43470((this.typeIndex == 3? "§e  " : "§7") + "Recently Scraped"));
		lore.add(class_2561.method_43470((this.typeIndex == 4? "§e  " : "§7") + "Recently Created"));
		// An empty line separates the sort fields from the two directions.
		lore.add(class_2561.method_43473());
		lore.add(class_2561.method_43470((this.order == SortOrder.ASCENDING? "§e  " : "§7") + "Ascending"));
		lore.add(class_2561.method_43470((this.order == SortOrder.DESCENDING? "§e  " : "§7") + "Descending"));
		stack.method_57379(class_9334.field_49632, new class_9290(lore));
	}



	private String typeToString(){
		return switch(this.typeIndex){
			case 0 -> "default";
			case 1 -> "votes";
			case 2 -> "visits";
			case 3 -> "recently_scraped";
			// Index 4 lands here; toggleType never lets the index go past 4.
			default -> "recently_created";
		};
	}

	private String orderToString(){
		return this.order == SortOrder.DESCENDING? "descending" : "ascending";

	}

	@Environment(EnvType.CLIENT)
	public enum SortType{
		DEFAULT,
		VOTES,
		VISITS,
		SCRAPED,
		CREATED
	}

	@Environment(EnvType.CLIENT)
	public enum SortOrder{
		ASCENDING,
		DESCENDING
	}
}
