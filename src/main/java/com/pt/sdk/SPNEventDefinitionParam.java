/*
 * An immutable definition of an SPN event, built through DefinitionBuilder. The builder
 * constructor takes the required sen and checks it at once. Each setter checks its own argument
 * before storing it and returns the builder for chaining. build copies whatever the fields hold
 * into a new SPNEventDefinitionParam.
 */
package com.pt.sdk;

import com.google.common.base.Preconditions;

public class SPNEventDefinitionParam {
    public final Integer sen;
    public final Integer spn;
    public final Integer mode;
    public final Integer timer;
    public final Integer value;
    public final Integer pgn;
    public final Integer address;
    public final Integer start_byte;
    public final Integer start_bit;
    public final Integer length;


    private SPNEventDefinitionParam(DefinitionBuilder builder){
        sen = builder.sen;
        spn = builder.spn;
        mode = builder.mode;
        timer = builder.timer;
        value = builder.value;
        pgn = builder.pgn;
        address = builder.address;
        start_byte = builder.start_byte;
        start_bit = builder.start_bit;
        length = builder.length;
    }

    /**
     * Fields not set keep their initial 0 and are copied as such, since build performs no further
     * validation. For example, new DefinitionBuilder(3).setSpn(190).setMode(1).build() gives sen
     * 3, spn 190, mode 1 and every other field 0.
     */
    public static class DefinitionBuilder {
        Integer sen = 0;
        Integer spn = 0;
        Integer mode = 0;
        Integer timer = 0;
        Integer value = 0;
        Integer pgn = 0;
        Integer address = 0;
        Integer start_byte = 0;
        Integer start_bit = 0;
        Integer length = 0;

        public DefinitionBuilder(Integer sen){
            // Preconditions.checkArgument throws IllegalArgumentException carrying the message
            // when the test fails. Each bound is written as an exclusive upper limit, so sen < 8
            // accepts 7 and rejects 8.
            Preconditions.checkArgument(sen >= 0 && sen < 8, "Allowed value 0-7");
            this.sen = sen;
        }

        public DefinitionBuilder setSpn(Integer spn){
            Preconditions.checkArgument(spn >= 0 && spn < 10000, "Allowed value 0-9999");
            this.spn = spn;
            return this;
        }

        public DefinitionBuilder setMode(Integer mode){
            Preconditions.checkArgument(mode >= 0 && mode < 4, "Allowed value 0-3");
            this.mode = mode;
            return this;
        }

        public DefinitionBuilder setTimer(Integer timer){
            // timer < 3601 makes 3600 the largest value accepted.
            Preconditions.checkArgument(timer >= 0 && timer < 3601, "Allowed value 0-3600");
            this.timer = timer;
            return this;
        }

        public DefinitionBuilder setValue(Integer value){
            Preconditions.checkArgument(value >= 0, "Allowed value 0-0xFFFFFFFF");
            this.value = value;
            return this;
        }

        public DefinitionBuilder setPgn(Integer pgn){
            Preconditions.checkArgument(pgn >= 0 && pgn < 65536, "Allowed value 0-65535");
            this.pgn = pgn;
            return this;
        }

        public DefinitionBuilder setAddress(Integer address){
            Preconditions.checkArgument(address >= 0 && address < 253256, "Allowed value 0-253255");
            this.address = address;
            return this;
        }

        public DefinitionBuilder setStartByte(Integer start_byte){
            // Unlike most other fields, start_byte and length have a lower bound of 1, so
            // setStartByte(0) and setLength(0) are rejected.
            Preconditions.checkArgument(start_byte >= 1 && start_byte < 9, "Allowed value 1-8");
            this.start_byte = start_byte;
            return this;
        }

        public DefinitionBuilder setStartBit(Integer start_bit){
            Preconditions.checkArgument(start_bit >= 0 && start_bit < 9, "Allowed value 0-8");
            this.start_bit = start_bit;
            return this;
        }

        public DefinitionBuilder setLength(Integer length){
            Preconditions.checkArgument(length >= 1 && length < 65, "Allowed value 1-64");
            this.length = length;
            return this;
        }

        /**
         * Setters may be called in any order and repeatedly, and the last value stored for a field
         * is the one built.
         */
        public SPNEventDefinitionParam build(){
            return  new SPNEventDefinitionParam(this);
        }
    }
}
