package com.zenvirio.trucktax.eld.adapters

/**
 * One row of ConfigFlagAdapter: the flag's label and its value as text ("true" or "false").
 */
class ConfigFlagBean(val flagText: String, val flagValue: String)
