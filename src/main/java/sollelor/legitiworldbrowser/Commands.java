/*
 * Registers this mod's client-side chat commands with Fabric. The no-argument register()
 * subscribes this object to the client command registration event, and Fabric later calls the
 * two-argument overload with the dispatcher, which adds one root literal per command. Each
 * command's executes lambda hands off to Manager, the LegitiConfig screens, LegitiDebugger or
 * LegitiCodeFeature, then returns 1, which Brigadier treats as success. Subscribing has to happen
 * before Fabric fires the event, which is why LegitiBrowser.onInitializeClient calls it during
 * start-up.
 */
package sollelor.legitiworldbrowser;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import sollelor.legitiworldbrowser.features.LegitiCodeFeature;
import sollelor.legitiworldbrowser.screen.ConfigPickerScreen;
import sollelor.legitiworldbrowser.util.ScreenHelper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_7157;

/**
 * This class registers the Fabric Client Commands
 */
@Environment(EnvType.CLIENT)
public class Commands implements ClientCommandRegistrationCallback {

    /**
     * Subscribes only; the commands are not added until Fabric invokes the overload below with its
     * dispatcher.
     */
    public void register() {
        ClientCommandRegistrationCallback.EVENT.register(this);
    }

    /**
     * The build-context argument is not used. Registration order does not matter because every
     * command is its own root literal.
     */
    @Override
    public void register(CommandDispatcher<FabricClientCommandSource> dispatcher,
                         class_7157 commandBuildContext) {
        // Register individual commands
        registerBrowse(dispatcher);
        registerConfig(dispatcher);
        registerWho(dispatcher);
        registerRandom(dispatcher);
        registerDebug(dispatcher);
        registerCode(dispatcher);
    }

    /**
     * Bare /legiticode takes no arguments and only forwards to the shared feature instance's
     * onCommandSent.
     */
    private void registerCode(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        LiteralArgumentBuilder<FabricClientCommandSource> command = ClientCommandManager.literal("legiticode")
                .executes(ctx -> {
                    LegitiCodeFeature.getInstance().onCommandSent();
                    return 1; // Success
                });
        dispatcher.register(command);
    }

    /**
     * openRandom fetches page zero asynchronously, so the command returns before any world is
     * picked; any later /world command is sent from that request's callback.
     */
    private void registerRandom(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        LiteralArgumentBuilder<FabricClientCommandSource> command = ClientCommandManager.literal("legitirandom")
                .executes(ctx -> {
                    Manager.openRandom();
                    return 1; // Success
                });
        dispatcher.register(command);
    }

    /**
     * openPlayer shows the player screen in its loading state straight away and fills it when the
     * player request completes.
     */
    private void registerWho(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        LiteralArgumentBuilder<FabricClientCommandSource> command = ClientCommandManager.literal("legitiwho")
                .executes(ctx -> {
                    Manager.openPlayer();
                    return 1; // Success
                });
        dispatcher.register(command);
    }

    /**
     * Builds /legiticonfig, which opens the picker, and its two subcommands /legiticonfig features
     * and /legiticonfig browser, which open one config group each.
     */
    private void registerConfig(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        LiteralArgumentBuilder<FabricClientCommandSource> features = ClientCommandManager.literal("features")
                .executes(src -> {
                    // The features literal maps to getGeneralScreen, which builds the screen for
                    // the "Feature Config" group. null is passed as the parent screen.
                    ScreenHelper.setScreenSafe(LegitiConfig.getInstance().getGeneralScreen(null));
                    return 1;
                });
        LiteralArgumentBuilder<FabricClientCommandSource> browser = ClientCommandManager.literal("browser")
                .executes(src -> {
                    ScreenHelper.setScreenSafe(LegitiConfig.getInstance().getBrowserScreen(null));
                    return 1;
                });

        // then() attaches children to this node, so both subcommand builders must exist before
        // this chain runs.
        LiteralArgumentBuilder<FabricClientCommandSource> command = ClientCommandManager.literal("legiticonfig")
                .executes(src -> {
                    ScreenHelper.setScreenSafe(new ConfigPickerScreen());
                    return 1; // Success
                })
                .then(features)
                .then(browser);

        dispatcher.register(command);
    }

    /**
     * openBrowser opens a WorldScreen and then requests page 0 using that screen's current sort.
     */
    private void registerBrowse(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        LiteralArgumentBuilder<FabricClientCommandSource> command = ClientCommandManager.literal("legitibrowse")
                .executes(src -> {
                    Manager.openBrowser();
                    return 1; // Success
                });
        dispatcher.register(command);
    }

    /**
     * Bare /legitidebug calls testCompatibility(true), which produces the coloured report with
     * incompatibility chances. /legitidebug simple passes false, which produces the plain report
     * with the request and error counters.
     */
    private void registerDebug(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        LiteralArgumentBuilder<FabricClientCommandSource> simple = ClientCommandManager.literal("simple")
                .executes(src -> {
                    LegitiDebugger.testCompatibility(false);
                    return 1; // Success
                });
        LiteralArgumentBuilder<FabricClientCommandSource> command = ClientCommandManager.literal("legitidebug")
                .executes(src -> {
                    LegitiDebugger.testCompatibility(true);
                    return 1; // Success
                })
                .then(simple);
        dispatcher.register(command);
    }
}
