#!/usr/bin/env python3
# Sound card stand-in, run by stubs/asoundrc: takes what ALSA's file plugin pipes in at the pace of
# a sound card, rate x channels x bits / 8 bytes a second, and writes it to played.raw in the
# working folder. Usage: pace.py <rate> <channels> <bits>
import sys, time

rate, channels, bits = (int(arg) for arg in sys.argv[1:4])
per_second = rate * channels * bits // 8
start = time.monotonic()
taken = 0
with open("played.raw", "wb") as played:
    while chunk := sys.stdin.buffer.read1(per_second // 50 or 1):
        played.write(chunk)
        taken += len(chunk)
        time.sleep(max(0, start + taken / per_second - time.monotonic()))
