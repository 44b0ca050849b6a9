/*
 * Static guard methods that throw IllegalArgumentException, IllegalStateException,
 * NullPointerException or IndexOutOfBoundsException when a condition fails. Otherwise they return
 * normally, or return the checked value for inline use. Index checks build their message only on
 * failure, through private helpers that call format, a small substitution routine that understands
 * only "%s".
 */
package com.fernandocejas.arrow.checks;

import org.jetbrains.annotations.Nullable;

public final class Preconditions {
    /**
     * Private constructor, since the class only holds static methods.
     */
    private Preconditions() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression,
                         @Nullable Object errorMessage) {
        if (!expression) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression,
                         @Nullable Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    /**
     * Returns the reference unchanged so a call can wrap an assignment.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference,
                                     @Nullable Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static int checkElementIndex(int index, int size) {
        return checkElementIndex(index, size, "index");
    }

    public static int checkElementIndex(int index, int size, @Nullable String desc) {
        // Valid element indexes run from 0 to size - 1. For example, size 3 accepts 0, 1 and 2 and
        // rejects 3.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(badElementIndex(index, size, desc));
        }
        return index;
    }

    private static String badElementIndex(int index, int size, String desc) {
        String message;
        if (index < 0) {
            message = format("%s (%s) must not be negative", desc, index);
        } else {
            // A negative size is only detected when the index is not negative. It is then reported
            // as IllegalArgumentException in place of the IndexOutOfBoundsException, for example
            // with index 0 and size -1.
            if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            }
            message = format("%s (%s) must be less than size (%s)", desc, index, size);
        }
        return message;
    }

    public static int checkPositionIndex(int index, int size) {
        return checkPositionIndex(index, size, "index");
    }

    public static int checkPositionIndex(int index, int size, @Nullable String desc) {
        // Position indexes may equal size, marking the slot after the last element, so size 3
        // accepts 0 to 3.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(index, size, desc));
        }
        return index;
    }

    private static String badPositionIndex(int index, int size, String desc) {
        String message;
        if (index < 0) {
            message = format("%s (%s) must not be negative", desc, index);
        } else {
            if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            }
            message = format("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
        return message;
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(badPositionIndexes(start, end, size));
        }
    }

    private static String badPositionIndexes(int start, int end, int size) {
        // Picks the first problem in order: bad start, then bad end, then end before start. For
        // example, start 2, end 1 and size 5 give "end index (1) must not be less than start index
        // (2)".
        return (start < 0 || start > size)
                ? badPositionIndex(start, size, "start index")
                : (end < 0 || end > size)
                ? badPositionIndex(end, size, "end index")
                : format("end index (%s) must not be less than start index (%s)", end, start);
    }

    /**
     * Replaces each "%s" from left to right with the next argument. For example, "%s (%s) must not
     * be negative" with "index" and -1 yields "index (-1) must not be negative". Other specifiers
     * are copied literally, and placeholders without arguments stay as "%s".
     */
    static String format(String template, Object... args) {
        // A null template becomes the text "null".
        String substituteString = String.valueOf(template);
        int formattingParameterCounter = 0;
        // Reserves 16 extra characters per argument as a size estimate; the builder grows if that
        // is too short.
        StringBuilder formattedStringBuilder = new StringBuilder(
                substituteString.length() + (args.length * 16));
        int start = 0;    //replacement start position in template
        // Loop through format pattern
        while (formattingParameterCounter < args.length) {
            int pos = substituteString.indexOf("%s", start);
            if (pos == -1) {
                break;
            }
            formattedStringBuilder.append(substituteString.substring(start, pos));
            formattedStringBuilder.append(args[formattingParameterCounter++]);
            start = pos + 2;
        }
        formattedStringBuilder.append(substituteString.substring(start));
        // If there are more arguments than formatting templates, compose the extra arguments into brackets
        if (formattingParameterCounter < args.length) {
            formattedStringBuilder.append(" [");
            formattedStringBuilder.append(args[formattingParameterCounter++]);
            while (formattingParameterCounter < args.length) {
                formattedStringBuilder.append(", ");
                formattedStringBuilder.append(args[formattingParameterCounter++]);
            }
            formattedStringBuilder.append(']');
        }
        return formattedStringBuilder.toString();
    }

}
