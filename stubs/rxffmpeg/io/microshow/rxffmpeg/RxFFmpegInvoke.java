/*
 * Stand-in for RxFFmpeg's command runner (not served by any registry; the real one runs a native
 * ffmpeg). No re-encoding happens here: a command copies its "-i" input file to its last argument,
 * the output, then reports progress 100 and onFinish, at once on the caller's thread; a missing
 * input or a failed copy is reported through onError.
 */
package io.microshow.rxffmpeg;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Command runCommandRxJava(String[] command) {
        return new Command(command);
    }

    public static class Command {
        private final String[] args;

        Command(String[] args) {
            this.args = args;
        }

        public void subscribe(RxFFmpegSubscriber subscriber) {
            int i = Arrays.asList(args).indexOf("-i");
            try {
                if (i < 0) throw new IllegalArgumentException("no -i input");
                Files.copy(Paths.get(args[i + 1]), Paths.get(args[args.length - 1]), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                subscriber.onError(e.toString());
                return;
            }
            subscriber.onProgress(100, 0);
            subscriber.onFinish();
        }
    }
}
