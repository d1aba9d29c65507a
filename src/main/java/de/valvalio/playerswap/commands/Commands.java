/*
 * Builds the /playerswap command and turns each action word into changes on Timer's static state.
 * Start, pause, resume and stop drive the timer and its save data. Start and add parse compact
 * durations such as 1h30m into Timer's unit fields, and swap parses the same syntax into a
 * cooldown total. Every parser scans one regex with find, so text between matches is ignored and
 * "1h 30m" reads the same as "1h30m". Handlers send translatable feedback to the command source
 * and return 1 or 0 as the command result.
 */
package de.valvalio.playerswap.commands;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import de.valvalio.playerswap.PlayerSwap;
import de.valvalio.playerswap.timer.Timer;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_5218;

public class Commands {


    /**
     * This only hooks a callback onto CommandRegistrationCallback.EVENT, so the tree is built when
     * Fabric fires that event. The action argument is a single word and its suggestions are hints
     * only, so any word reaches handleAction and unknown words land in its default branch. Without
     * the greedy values argument, values is passed as null.
     */
    public static void initializeCommands() {

        SuggestionProvider<class_2168> ACTION = (ctx, builder) ->
                class_2172.method_9265(List.of("start", "pause", "resume", "stop", "add", "swap"), builder);

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("playerswap")
                .requires(class_2170.method_71774(class_2170.field_31839))
                .then(class_2170.method_9244("action", StringArgumentType.word()).suggests(ACTION).executes(ctx -> handleAction(ctx, StringArgumentType.getString(ctx, "action"), null))
                .then(class_2170.method_9244("values", StringArgumentType.greedyString())
                                .executes(ctx -> handleAction(ctx, StringArgumentType.getString(ctx, "action"), StringArgumentType.getString(ctx, "values"))))
                )
        ));

    }

    /**
     * Result stays 1 for every handled action, including one whose values matched nothing. It is 0
     * only when add or swap has no values, or when the action is unknown.
     */
    private static int handleAction(CommandContext<class_2168> ctx, String action, String values) {

        class_2168 source = ctx.getSource();
        int result = 0;

        switch (action){

            case "start" :
                // The already-running message is chosen when a live thread exists and running is
                // true, but Timer.start below is called in both cases.
                if(Timer.timerThread != null && Timer.timerThread.isAlive()&& Timer.running){
                    source.method_45068(class_2561.method_43471("command.playerswap.start.already").method_27692(class_124.field_1061));
                }else{
                    source.method_45068(class_2561.method_43471("command.playerswap.start").method_27692(class_124.field_1060));
                }
                if(values != null && !values.isBlank()){
                    // Example: "2h 5m" finds 2/h and then 5/m, setting Timer.h to 2 and Timer.m to
                    // 5. Units not named keep their earlier values, and a repeated unit keeps its
                    // last amount because this branch assigns rather than adds.
                    Pattern pattern = Pattern.compile("(-?\\d+)([smhdwy])");
                    Matcher matcher = pattern.matcher(values);

                    int count = 0;

                    while (matcher.find()) {
                        // The pattern allows a leading minus, so negative amounts are stored as
                        // given; a digit run too large for an int makes parseInt throw
                        // NumberFormatException.
                        int amount = Integer.parseInt(matcher.group(1));
                        String unit = matcher.group(2);

                        switch (unit) {
                            case "s" -> Timer.s = amount;
                            case "m" -> Timer.m = amount;
                            case "h" -> Timer.h = amount;
                            case "d" -> Timer.d = amount;
                            case "w" -> Timer.w = amount;
                            case "y" -> Timer.y = amount;
                        }
                        count++;

                    }

                    if(count > 0){
                        source.method_45068(class_2561.method_43469("command.playerswap.set.success", values).method_27692(class_124.field_1060));
                    }else{
                        source.method_9213(class_2561.method_43471("command.playerswap.error.set.wrong").method_27692(class_124.field_1061));
                    }
                }
                // This runs after parsing so the fields just set are in place when the timer
                // starts, and it runs even when the values matched nothing.
                Timer.start(source.method_9211());
                result = 1;
                break;

            case "pause" :
                source.method_45068(class_2561.method_43471("command.playerswap.pause").method_27692(class_124.field_1065));
                // Pause only clears the running flag and saves; unlike stop, it leaves the timer
                // thread reference as it is.
                Timer.running = false;
                Timer.saveData(source.method_9211());
                result = 1;
                break;

            case "resume" :
                source.method_45068(class_2561.method_43471("command.playerswap.resume").method_27692(class_124.field_1077));
                File file = source.method_9211().method_27050(class_5218.field_24188).resolve("playerswapdata.txt").toFile();
                // The timer is started again only if the data file exists; the resume message is
                // sent either way.
                if(file.exists()){
                    Timer.start(source.method_9211());
                }
                result = 1;
                break;

            case "stop" :
                source.method_45068(class_2561.method_43471("command.playerswap.stop").method_27692(class_124.field_1079));
                // Any thread reference, alive or not, is interrupted and dropped before running is
                // cleared and the data saved; Timer's unit fields are not zeroed here.
                if (Timer.timerThread != null) {
                    Timer.timerThread.interrupt();
                    Timer.timerThread = null;
                }
                Timer.running = false;
                Timer.saveData(source.method_9211());
                result = 1;
                break;

            case "add" :
                if(values != null && !values.isBlank()) {

                    // This adds to the current fields instead of replacing them, and result is 1
                    // even if nothing matched, because applyTimeValues reports that only through a
                    // message.
                    applyTimeValues(values, source);
                    result = 1;

                } else{
                    source.method_9213(class_2561.method_43471("command.playerswap.error.add.undefined").method_27692(class_124.field_1061));
                    result = 0;
                }
                break;

            case "swap" :
                if(values != null && !values.isBlank()){
                    // cooldown in seconds
                    long newCooldown = 0;

                    Pattern pattern = Pattern.compile("(-?\\d+)([smhdwy])");
                    Matcher matcher = pattern.matcher(values);

                    int count = 0;

                    while (matcher.find()) {
                        int amount = Integer.parseInt(matcher.group(1));
                        String unit = matcher.group(2);

                        // Each amount is widened to long before multiplying: minutes by 60, hours
                        // by 3600, days by 86400, weeks by 604800, and a year counted as 52 weeks
                        // by 31449600. Example: "1h30m" gives 3600 + 1800 = 5400.
                        switch (unit) {
                            case "s" -> newCooldown += amount;
                            case "m" -> newCooldown += amount*60L;
                            case "h" -> newCooldown += amount*60L*60;
                            case "d" -> newCooldown += amount*60L*60*24;
                            case "w" -> newCooldown += amount*60L*60*24*7;
                            case "y" -> newCooldown += amount*60L*60*24*7*52;
                        }
                        count++;
                    }
                    // Keeps the previous cooldown when nothing matched or the sum is not a positive int.
                    if(count > 0 && newCooldown > 0 && newCooldown <= Integer.MAX_VALUE){
                        // The bound check above keeps this narrowing cast exact.
                        Timer.swapcooldown = (int) newCooldown;
                        source.method_45068(class_2561.method_43469("command.playerswap.swapcooldown.success", values).method_27692(class_124.field_1060));
                    } else{
                        source.method_9213(class_2561.method_43471("command.playerswap.error.swapcooldown").method_27692(class_124.field_1061));
                    }
                    result = 1;
                } else{
                    // With no values the cooldown stays unchanged and the command returns 0.
                    source.method_45068(class_2561.method_43471("command.playerswap.error.swapcooldown"));
                    result = 0;
                }
                break;

            default :
                // The unrecognised action word is passed into the message as its argument.
                source.method_9213(class_2561.method_43469("command.playerswap.error.default", action).method_27692(class_124.field_1061));
                result = 0;
                break;
        }
        return result;
    }

    /**
     * Adds each matched amount to the Timer field named by its unit letter, so repeats accumulate:
     * "10s 5s" adds 15 to Timer.s, and "-1h" subtracts 1 from Timer.h. It sends a success message
     * echoing the input if anything matched, otherwise an error, and touches no field when nothing
     * matches.
     */
    private static void applyTimeValues(String timeInput, class_2168 source){

        Pattern pattern = Pattern.compile("(-?\\d+)([smhdwy])");
        Matcher matcher = pattern.matcher(timeInput);

        int count = 0;

        while (matcher.find()) {
            int amount = Integer.parseInt(matcher.group(1));
            String unit = matcher.group(2);

            switch (unit) {
                case "s" -> Timer.s += amount;
                case "m" -> Timer.m += amount;
                case "h" -> Timer.h += amount;
                case "d" -> Timer.d += amount;
                case "w" -> Timer.w += amount;
                case "y" -> Timer.y += amount;
            }
            count++;
        }
        if(count > 0){
            source.method_45068(class_2561.method_43469("command.playerswap.add.success", timeInput).method_27692(class_124.field_1060));
        } else{
            source.method_9213(class_2561.method_43471("command.playerswap.error.add.wrong").method_27692(class_124.field_1061));
        }
    }

    /**
     * Called from the mod initializer; it logs the mod id before hooking the registration
     * callback.
     */
    public static void registerCommands(){
        PlayerSwap.LOGGER.info("Registering modded commands from "+PlayerSwap.MOD_ID);
        initializeCommands();
    }
}
