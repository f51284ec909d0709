/*
 * Parses, builds and serializes a protobuf-lite message whose only known field is a repeated
 * nested message at field number 1. The stream constructor reads tags until end of input,
 * appending each field-1 message to a list and copying anything else into raw unknownFields bytes,
 * then freezes the list. The Builder borrows or copies lists on write and hands its list to the
 * result in buildPartial. writeTo emits every item and then the unknown bytes verbatim, so
 * unrecognised fields survive a round trip.
 */
package app.proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

/**
 * Immutable message holding a repeated list of kotlin-reflect QualifiedName messages under field 1; instances come from PARSER, the
 * Builder or the shared default instance.
 */
public final class ItemList extends kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite implements kotlin.reflect.jvm.internal.impl.protobuf.MessageLiteOrBuilder {
    /**
     * Raw bytes of unrecognised fields, written back after the items and counted in the serialized
     * size.
     */
    private final kotlin.reflect.jvm.internal.impl.protobuf.ByteString unknownFields;
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed. items is set before an instance is handed out, so a cached size
     * stays current.
     */
    private int memoizedSerializedSize = -1;

    private List<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable.QualifiedName> items;

    public static kotlin.reflect.jvm.internal.impl.protobuf.Parser<ItemList> PARSER =
            new kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser<ItemList>() {
                @Override
                public ItemList parsePartialFrom(kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream input,
                                         kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new ItemList(input, extensionRegistry);
                }
            };

    @Override
    public void writeTo(kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream output)
            throws IOException {
        // Computing the size first caches the nested messages' sizes, which their length prefixes
        // use.
        getSerializedSize();
        for (int i = 0; i < items.size(); i++) {
            output.writeMessage(1, items.get(i));
        }
        output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < items.size(); i++) {
            // Counts the tag, the length varint and the body. For example, an item with a 3-byte
            // body costs 1 tag byte, 1 length byte and 3 body bytes, 5 in all.
            size += kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream
                    .computeMessageSize(1, items.get(i));
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // There are no required fields, so the answer is always true and is cached as 1.
        memoizedIsInitialized = 1;
        return true;
    }

    private ItemList(kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        // items is not set here; buildPartial assigns it right after this constructor returns.
        this.unknownFields = builder.getUnknownFields();
    }
    private ItemList(boolean noInit) { this.unknownFields = kotlin.reflect.jvm.internal.impl.protobuf.ByteString.EMPTY; }

    private static final ItemList defaultInstance;
    static {
        // The default instance has an empty list; Builder.mergeFrom skips it by identity.
        defaultInstance = new ItemList(true);
        defaultInstance.initFields();
    }

    public static ItemList getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public ItemList getDefaultInstanceForType() { return defaultInstance; }

    private ItemList(kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream input,
                      kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Ensures items is the empty list when the input contains no field 1.
        initFields();
        int mutable_bitField0_ = 0;
        kotlin.reflect.jvm.internal.impl.protobuf.ByteString.Output unknownFields =
                kotlin.reflect.jvm.internal.impl.protobuf.ByteString.newOutput();
        // Unknown fields are copied into an in-memory ByteString.Output through a stream with a
        // 1-byte buffer.
        CodedOutputStream output = CodedOutputStream.newInstance(unknownFields, 1);
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). The first occurrence
                    // replaces the immutable empty list with an ArrayList and sets bit 0.
                    case 10: {
                        if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                            items = new ArrayList<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable.QualifiedName>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        items.add(input.readMessage(kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable.QualifiedName.PARSER, extensionRegistry));
                        break;
                    }
                    default: {
                        // Copies the field into the unknown-field output; a false result, such as
                        // for an end-group tag, stops parsing.
                        if (!parseUnknownField(input, output, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception so Builder.mergeFrom can still
            // merge what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even a partial message exposes a read-only
            // list.
            if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
                items = Collections.unmodifiableList(items);
            }

            try {
                output.flush();
            } catch (IOException e) {
                // the unknown fields are written to an in-memory buffer; a flush failure is ignored
            } finally {
                // Assigned in the inner finally so unknownFields is set even if flush throws.
                this.unknownFields = unknownFields.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    private void initFields() {
        items = Collections.emptyList();
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ItemList prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    @Override
    public kotlin.reflect.jvm.internal.impl.protobuf.Parser<ItemList> getParserForType() {
        return PARSER;
    }

    public int getItemsCount() { return items.size(); }

    /**
     * Returned without copying. In every path shown the list is read-only: the empty list, the
     * frozen parse list, or a builder list that buildPartial froze or that was borrowed from
     * another message.
     */
    public List<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable.QualifiedName> getItemsList() {
        return items;
    }

    public static final class Builder extends kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.Builder<ItemList, Builder>
            implements kotlin.reflect.jvm.internal.impl.protobuf.MessageLiteOrBuilder {

        private static Builder create() { return new Builder(); }

        /**
         * buildPartial freezes this builder's list, so both the clone and this builder copy the
         * list before any later change.
         */
        @Override
        public Builder clone() { return create().mergeFrom(buildPartial()); }

        @Override
        public ItemList getDefaultInstanceForType() { return ItemList.getDefaultInstance(); }

        @Override
        public final boolean isInitialized() { return true; }

        @Override
        public ItemList build() {
            ItemList result = buildPartial();
            if (!result.isInitialized()) {
                throw kotlin.reflect.jvm.internal.impl.protobuf.AbstractMessageLite.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        public ItemList buildPartial() {
            ItemList result = new ItemList(this);
            // If the builder owns a mutable list, freeze it and clear bit 0, so a later merge
            // copies the list instead of changing the one now shared with the result.
            if ((bitField0 & 0x00000001) == 0x00000001) {
                items = Collections.unmodifiableList(items);
                bitField0 = (bitField0 & ~0x00000001);
            }
            result.items = items;
            return result;
        }


        /**
         * Bit 0 set means items is an ArrayList owned by this builder; clear means the list may be
         * shared.
         */
        private int bitField0;
        private List<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable.QualifiedName> items = Collections.emptyList();
        private void ensureItemsIsMutable() { if ((bitField0 & 0x00000001) != 0x00000001) {
            items = new ArrayList<kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable.QualifiedName>(items);
            bitField0 |= 0x00000001;
        } }

        private Builder() {
            maybeForceBuilderInitialization();
        }



        private void maybeForceBuilderInitialization() {
        }
        @Override
        public Builder mergeFrom(ItemList other) {
            // Merging the default instance adds nothing, so the method returns at once.
            if (other == ItemList.getDefaultInstance()) {
                return this;
            }
            if (!other.items.isEmpty()) {
                if (items.isEmpty()) {
                    // Borrows the other message's read-only list without copying. For example,
                    // merging a then b first borrows a's list; the second merge copies it into a
                    // new ArrayList before adding b's items, leaving a unchanged.
                    items = other.items;
                    bitField0 = (bitField0 & ~0x00000001);
                } else {
                    ensureItemsIsMutable();
                    items.addAll(other.items);
                }

            }
            setUnknownFields(getUnknownFields().concat(other.unknownFields));
            return this;
        }
        @Override
        public Builder mergeFrom(kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream input,
                                 kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // On a parse error the partial message is merged in the finally block before the
            // exception is rethrown, so the builder keeps every item read up to the failure.
            ItemList parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ItemList) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
    }
}
