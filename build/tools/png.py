#!/usr/bin/env python3
"""png.py OUT.png WIDTH HEIGHT RRGGBB [circle|rect] : one solid shape on a transparent ground."""
import sys, zlib, struct
out, w, h, col = sys.argv[1], int(sys.argv[2]), int(sys.argv[3]), sys.argv[4]
shape = sys.argv[5] if len(sys.argv) > 5 else 'rect'
r, g, b = int(col[0:2], 16), int(col[2:4], 16), int(col[4:6], 16)
rows = []
for y in range(h):
    row = bytearray([0])
    for x in range(w):
        inside = True
        if shape == 'circle':
            cx, cy, rad = (w - 1) / 2, (h - 1) / 2, min(w, h) / 2
            inside = (x - cx) ** 2 + (y - cy) ** 2 <= rad * rad
        row += bytes([r, g, b, 255 if inside else 0])
    rows.append(bytes(row))
def chunk(t, d):
    return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(b''.join(rows), 9)) + chunk(b'IEND', b'')
open(out, 'wb').write(data)
