/*
 * Builds the item icon shown for one World, choosing among three tooltip layouts by the
 * TOOLTIP_STYLE config index. Each layout starts from the world's icon id and puts the owner's
 * head on it. It hides two tooltip components and titles the stack with the world name. It then
 * adds the description split into grey lines, followed by stats and status flags. The factory
 * builds one stack for the superclass, and the constructor builds another for its own item field.
 * Both read the config at construction time.
 */
package sollelor.legitiworldbrowser.screen.icon;

import sollelor.legitiworldbrowser.LegitiConfig;
import sollelor.legitiworldbrowser.util.ItemBuilder;
import sollelor.legitiworldbrowser.util.Misc;
import sollelor.legitiworldbrowser.wrapper.World;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_332;
import net.minecraft.class_9334;

@Environment(EnvType.CLIENT)
public class WorldIcon extends ClickableIcon {
    private final World world;
    /**
     * Held apart from the superclass's item: renderIcon draws this stack, while getItemStack
     * returns the one passed to super.
     */
    private final class_1799 item;

    private WorldIcon(class_1799 stack, World world, int x, int y) {
        // Fixed 8 by 8 click bounds and a no-op callback.
        super(stack, x, y, 8, 8, ClickCallback.EMPTY);
        this.world = world;
        this.item = makeGuiItem(world);
    }

    @Override
    public void renderIcon(class_332 ctx) {
        ctx.method_51427(item, x, y);
    }

    public World getWorld() {
        return world;
    }

    public static WorldIcon createWorldIcon(World world, int x, int y) {
        return new WorldIcon(
            makeGuiItem(world),
            world,
            x,
            y
        );
    }

    private static class_1799 makeGuiItem(World world) {
        class_1799 guiItem;

        // Index 0 picks the custom layout and 1 the copycat layout; any other value, negatives
        // included, falls to the minimal one.
        switch (LegitiConfig.TOOLTIP_STYLE.getIndex()) {
            case 0:
                guiItem = constructItemWithCustomLore(world);
                break;
            case 1:
                guiItem = constructItemWithCopycatLore(world);
                break;
            default:
                guiItem = constructItemWithMinimalLore(world);
        }

        return guiItem;
    }

    /**
     * Splits on newlines and prefixes each part with the grey colour code, so "Hi\nBye" gives
     * "§7Hi" and "§7Bye". An empty description yields one line holding only "§7", and split drops
     * trailing empty lines.
     */
    private static String[] splitAndFormatDescription(String rawDescription) {
        String[] splitDesc = rawDescription.split("\n");

        for (int i = 0; i < splitDesc.length; i++) {
            splitDesc[i] = "§7" + splitDesc[i];
        }

        return splitDesc;
    }

    private static class_1799 constructItemWithCustomLore(World world) {
        String[] splitDesc = splitAndFormatDescription(world.description);
        boolean isOutdated = World.isOutdated(world);
        // isEmpty throws on a null URL, so a world without a pack has to carry an empty string
        // here.
        boolean hasRP = !world.resourcePackURL.isEmpty();
        // True unless the version text exactly matches one of the two versions Misc accepts.
        boolean versionIsOutdated = Misc.versionIsOutOfDate(world.version);

        // The blank line after the three flag lines is added only when at least one flag shows, so
        // plain worlds get no doubled gap. Votes per visit come from Misc.ratioAsString, e.g. 3
        // votes over 7 visits shows "0.428".
        return new ItemBuilder(world.icon)
            .headOf(world.ownerUUID)
            .hide(class_9334.field_49617)
            .title("§f" + world.name)
            .lore(splitDesc)
            .lore("")
            .lore((
                (world.online) ?
                "§7Players: §a"+world.playerCount :
                "§7World offline")
                + " §7Visits: §a"+world.visits
                + " §7Votes: §e"+world.votes)
            .lore("§7Votes/Visit: §a"+Misc.ratioAsString(world.votes, world.visits))
            .lore("§7Made by " + world.ownerName)
            .lore("")
            .loreIf("§bContains Resource Pack", hasRP)
            .loreIf("§cWhitelisted!", world.enforceWhitelist)
            .loreIf("§cVersion: "+world.version, versionIsOutdated)
            .loreIf("", world.enforceWhitelist || versionIsOutdated || hasRP)
            .lore("§7Created on " + world.creationDate)
            .loreIf("", isOutdated)
            .loreIf("§cOUTDATED INFO!", isOutdated)
            .lore("§7Last Scrape: " + Misc.unixTimeSecondsToString(world.lastScrapeTime) + " Ago ")
            .hide(class_9334.field_49636)
            .build();
    }

    private static class_1799 constructItemWithCopycatLore(World world) {
        String[] splitDesc = splitAndFormatDescription(world.description);
        // A featuredDate of "Never" means not featured; any other value adds the featured lines.
        boolean wasFeatured = !world.featuredDate.equals("Never");
        boolean isOutdated = World.isOutdated(world);

        // Unlike the custom layout, the scrape age shows only when the info is outdated. Online
        // status is one of two mutually exclusive loreIf lines.
        return new ItemBuilder(world.icon)
            .headOf(world.ownerUUID)
            .hide(class_9334.field_49617)
            .title("§f" + world.name)
            .lore(splitDesc)
            .lore("")
            .loreIf("§a" + world.playerCount + "/" + world.maxPlayers + " §7playing", world.online)
            .loreIf("§7World offline", !world.online)
            .lore("§a" + world.votes + "§7 votes, §a" + world.visits + " §7visits")
            .lore("§7by §d" + world.ownerName)
            .loreIf("§2Resource pack included!", !world.resourcePackURL.isEmpty())
            .loreIf("§cWhitelisted!", world.enforceWhitelist)
            .loreIf("", wasFeatured)
            .loreIf("§2⭐ Featured ⭐ §7(Click to see)", wasFeatured)
            .loreIf("", isOutdated)
            .loreIf("§cOUTDATED INFO!", isOutdated)
            .loreIf("§7(Last Scraped " + Misc.unixTimeSecondsToString(world.lastScrapeTime) + ") Ago", isOutdated)
            .hide(class_9334.field_49636)
            .build();
    }

    private static class_1799 constructItemWithMinimalLore(World world) {
        String[] splitDesc = splitAndFormatDescription(world.description);
        boolean isOutdated = World.isOutdated(world);

        // Both components are hidden up front. Player counts prefix the stats line only while
        // online, e.g. "§a3§7/§a10 §7players | " before the votes and visits.
        return new ItemBuilder(world.icon)
            .headOf(world.ownerUUID)
            .hide(class_9334.field_49617)
            .hide(class_9334.field_49636)
            .title("§f" + world.name)
            .lore(splitDesc)
            .lore("")
            .loreIf("§7World offline", !world.online)
            .lore(((world.online) ? "§a"+world.playerCount+"§7/§a"+world.maxPlayers+" §7players | " : "") +
                "§a"+world.votes+" §7votes | §a"+world.visits+" §7visits")
            .lore("§7votes/visit: §a"+Misc.ratioAsString(world.votes, world.visits))
            .lore("§7By "+world.ownerName)
            .loreIf("§cWhitelisted!", world.enforceWhitelist)
            .loreIf("", isOutdated)
            .loreIf("§cOUTDATED INFO!", isOutdated)
            .build();
    }
}
