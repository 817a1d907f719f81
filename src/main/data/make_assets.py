#!/usr/bin/env python3
# Writes the game's placeholder data into src/main/assets: sprites (assets/1/<id>, the sprite
# format Sprite.loadSprite reads, version 1503, solid vector shapes only), the level and the rig
# (lists of actors, read by Engine.readActors) and the strings. Run from the project root.
import math, os, struct

OUT = 'src/main/assets'
FLAGS = 0x10 | 0x400 | 0x1000 | 0x40000 | 0x1000000  # short sizes and offsets, computed frame rects, palette


class Sprite:
    def __init__(self):
        self.modules, self.fmodules, self.frames, self.aframes, self.anims = [], [], [], [], []

    def module(self, data):
        self.modules.append(data)
        return len(self.modules) - 1

    def rect(self, color, w, h):
        return self.module(struct.pack('<BIHH', 254, color, w, h))

    def disc(self, color, d):
        return self.module(struct.pack('<BIHHhh', 251, color, d, d, 0, 360))

    def tri(self, color, a, b, c):
        return self.module(struct.pack('<BIhhhh', 249, color, b[0] - a[0], b[1] - a[1], c[0] - a[0], c[1] - a[1]))

    def frame(self, parts):
        self.frames.append((len(parts), len(self.fmodules)))
        self.fmodules += parts
        return len(self.frames) - 1

    def anim(self, frames, time=1):
        self.anims.append((len(frames), len(self.aframes)))
        self.aframes += [(f, time) for f in frames]

    def box(self, color, w, h, x=0, y=0):
        """A frame of a w x h box centred on (x, y) (screen, y down)."""
        return self.frame([(self.rect(color, w, h), x - w // 2, y - h // 2)])

    def turning_box(self, color, w, h, steps=16):
        """An animation of steps frames of the box turned counter-clockwise by a step each."""
        frames = []
        for i in range(steps):
            a = 2 * math.pi * i / steps
            c = [(round(x * math.cos(a) - y * math.sin(a)), -round(x * math.sin(a) + y * math.cos(a)))
                 for x, y in ((-w / 2, -h / 2), (w / 2, -h / 2), (w / 2, h / 2), (-w / 2, h / 2))]
            frames.append(self.frame([(self.tri(color, c[0], c[1], c[2]), c[0][0], c[0][1]),
                                      (self.tri(color, c[0], c[2], c[3]), c[0][0], c[0][1])]))
        self.anim(frames)

    def turning_wheel(self, color, spoke, r, steps=16):
        disc = self.disc(color, 2 * r)
        frames = []
        for i in range(steps):
            a = 2 * math.pi * i / steps
            p = (round(r * math.cos(a)), -round(r * math.sin(a)))
            n = (round(3 * math.sin(a)), round(3 * math.cos(a)))
            frames.append(self.frame([(disc, -r, -r), (self.tri(spoke, (0, 0), (p[0] + n[0], p[1] + n[1]), (p[0] - n[0], p[1] - n[1])), 0, 0)]))
        self.anim(frames)
        self.anim(frames)

    def bytes(self):
        b = struct.pack('<HI', 1503, FLAGS)
        b += struct.pack('<H', len(self.modules)) + b''.join(self.modules)
        b += struct.pack('<H', len(self.fmodules)) + b''.join(struct.pack('<BhhB', m, x, y, 0) for m, x, y in self.fmodules)
        b += struct.pack('<H', len(self.frames)) + b''.join(struct.pack('<BH', n, s) for n, s in self.frames)
        b += struct.pack('<H', len(self.aframes)) + b''.join(struct.pack('<BBhhB', f, t, 0, 0, 0) for f, t in self.aframes)
        b += struct.pack('<H', len(self.anims)) + b''.join(struct.pack('<BH', n, s) for n, s in self.anims)
        # one palette of one colour, no pixel encoding, and no pixel data for the vector modules
        b += struct.pack('<HBBIH', 0x8888, 1, 1, 0xFF000000, 0) + b'\0\0' * len(self.modules)
        return b


def boxes(specs, time=1):
    """A sprite with one animation per entry; an entry lists (colour, w, h) boxes, one a frame."""
    s = Sprite()
    for frames in specs:
        s.anim([s.box(c, w, h) for c, w, h in frames], time)
    return s


sprites = {
    60: boxes([[(0xFF8B5A2B, 400, 140)]]),                                   # ground
    61: boxes([[(0xFFFFD700, 24, 24)], [(0xFFFFD700, 24, 24)],                # collectible
               [(0xFFFFF080, 32, 32), (0xFFFFF8C0, 40, 40), (0xFFFFFFE0, 48, 48)]]),
    62: boxes([[(0xFFA040FF, 30, 60)]] * 3 + [[(0xFFA040FF, 30, 60)],         # switch
               [(0xFFE0C0FF, 40, 70), (0xFFF0E0FF, 50, 80)]]),
    63: boxes([[(0xFFE03030, 16, 100)], [(0xFFE0A030, 16, 100)], [(0xFF30C030, 16, 100)]]   # checkpoint
              + [[(0xFFE03030, 16, 100)]] * 4),
    64: Sprite(),                                                             # exit flag
    43: boxes([[(0xFFFF8C40, 30, 30), (0xFFE07020, 34, 26), (0xFFFF8C40, 30, 30)]] * 20),  # tricks
    20: boxes([[(0xFFFFFF60, 10, 10), (0xFFFFFFA0, 16, 16), (0xFFFFFFE0, 22, 22)]] * 7),   # hits
    49: boxes([[(0xFFFF3030, 14, 14)]]),                                      # item indicator
    51: boxes([[(0xFFFFFFFF, 12, 12)], [(0xFFFFFFFF, 12, 12), (0xFFC0C0C0, 12, 12)]]),      # cursor
    53: boxes([[(0xFF806040, 20, 20), (0xFF604830, 28, 28), (0xFF403020, 36, 36)]]),       # breaking
    54: boxes([[(0xFFD0D0D0, 8, 8), (0xFFE0E0E0, 14, 14), (0xFFF0F0F0, 20, 20)]]),         # dust
    55: boxes([[(0xFFFF6000, 24, 10), (0xFFFFA000, 30, 12)]]),                # boost flame
}
flag = sprites[64]
flag.anim([flag.frame([(flag.rect(0xFF000000, 6, 160), -3, -80), (flag.rect(0xFFFFFFFF, 40, 30), 3, -80),
                       (flag.rect(0xFF000000, 20, 15), 3, -80), (flag.rect(0xFF000000, 20, 15), 23, -65)])])
for sid, color, w, h in [(90, 0xFF2050C0, 80, 20), (91, 0xFF20A060, 80, 20), (104, 0xFF606060, 8, 28),
                         (105, 0xFF606060, 8, 28), (106, 0xFFF0F0F0, 20, 8), (110, 0xFF2050C0, 10, 10),
                         (100, 0xFFE07020, 20, 16), (102, 0xFFE07020, 14, 34), (103, 0xFFF0B080, 26, 8)]:
    sprites[sid] = Sprite()
    sprites[sid].turning_box(color, w, h)
sprites[101] = Sprite()
sprites[101].turning_wheel(0xFFF0B080, 0xFF000000, 11)
sprites[96] = Sprite()
sprites[96].turning_wheel(0xFF202020, 0xFFC0C0C0, 18)


def actors(items):
    """Each: type, model, x, y, layer, flip, target, link, params."""
    b = struct.pack('<h', len(items))
    for t, m, x, y, layer, flip, target, link, params in items:
        b += struct.pack('<9h', t, m, x, y, layer, flip, target, link, len(params)) + struct.pack('<%dh' % len(params), *params)
    return b


def part(x, y, w, h, density, friction, sprite, anim=0, category=1):
    return (28, -1, x, y, 5, 0, -1, -1, [w, h, density, friction, sprite, anim, 0, 0, category])


def joint(x, y, a, b, *params):
    return (4, -1, x, y, 5, 0, a, b, list(params))


FILL = (4, -1, 0, 0, 5, 0, -1, -1, [0] * 8)
rig = [FILL] * 35
rig[2] = part(60, 160, 80, 20, 100, 50, 90)           # chassis, the player body
rig[7] = part(100, 125, 18, 0, 50, 90, 96)            # front wheel
rig[9] = part(20, 125, 18, 0, 50, 90, 96, 1)          # rear wheel
rig[0] = part(100, 142, 8, 28, 50, 50, 104)           # fork
rig[11] = part(25, 140, 8, 28, 50, 50, 105)           # swing arm
rig[5] = joint(100, 150, 2, 0, 90, -10, 10, 1, 1)     # fork slides up and down, sprung by its motor
rig[6] = joint(40, 150, 2, 11, -20, 20, 1, 1)         # swing arm pivot, sprung by its motor
rig[13] = joint(20, 125, 11, 9, 0, 0, 0, 1)           # rear axle: the drive motor
rig[14] = joint(100, 125, 0, 7, 0, 0, 0, 1)           # front axle
rig[17] = part(50, 180, 20, 16, 30, 50, 100, category=2)          # rider: pelvis
rig[15] = part(62, 232, 11, 0, 20, 50, 101, category=2)           # head
rig[19] = part(58, 203, 14, 34, 30, 50, 102, category=2)          # upper body
rig[21] = part(78, 198, 26, 8, 10, 50, 103, category=2)           # arm
rig[23] = part(62, 172, 26, 8, 10, 50, 103, category=2)           # thigh
rig[25] = part(74, 160, 8, 20, 10, 50, 103, category=2)           # shin
rig[27] = joint(50, 172, 17, 2, -10, 10, 1, 0)
rig[28] = joint(55, 188, 19, 17, -30, 20, 1, 0)
rig[29] = joint(60, 220, 15, 19, -20, 20, 1, 0)
rig[30] = joint(64, 210, 21, 19, -60, 30, 1, 0)
rig[31] = joint(50, 174, 23, 17, -30, 30, 1, 0)
rig[32] = joint(74, 170, 25, 23, -30, 30, 1, 0)
rig[33] = joint(90, 198, 21, 2, -30, 30, 1, 0)
rig[34] = joint(74, 152, 2, 25, 0, -6, 6, 1, 0)       # foot slides on its peg


def trigger(t, x, y, w, h, *more):
    return (t, -1, x, y, 4, 0, -1, -1, [0, w, h] + list(more))


level = [
    trigger(44, 260, 200, 40, 120, 63, 0),             # 0 start checkpoint
    trigger(52, 300, 200, 40, 120, 1, 69, -1, 0),      # 1 script: boost allowed
    (10, -1, 1000, 70, 4, 0, -1, -1, [0, 0, 0, 0, 0, 2000, 140, 0, 0]),   # 2 ground 0..2000
    (10, -1, 2600, 70, 4, 0, -1, -1, [0, 0, 0, 0, 0, 800, 140, 0, 0]),    # 3 ground 2200..3000
    (56, -1, 700, 175, 4, 0, -1, -1, [0, 0, 0, 0, 0, 24, 24, 0, 0, 61, 0, 0, 0, 0]),  # 4 collectible
    trigger(48, 1000, 200, 40, 120, 62, 3),            # 5 bonus switch
    trigger(44, 1500, 200, 40, 120, 63, 0),            # 6 checkpoint
    trigger(41, 2700, 200, 40, 160),                   # 7 exit
    (81, -1, 2700, 140, 4, 0, -1, -1, [64, 0, 0, 0, 0]),               # 8 exit flag
] + [(81, -1, x, 70, 4, 0, -1, -1, [60, 0, 0, 0, 0]) for x in (200, 600, 1000, 1400, 1800, 2400, 2800)]
goals = [0] * 9 + [1]                                  # levelGoals[9]: bonus switches

os.makedirs(OUT + '/1', exist_ok=True)
for sid, s in sprites.items():
    open('%s/1/%d' % (OUT, sid), 'wb').write(s.bytes())
open(OUT + '/rig', 'wb').write(actors(rig))
open(OUT + '/level0', 'wb').write(struct.pack('<11h', 0, *goals) + actors(level))
open(OUT + '/strings', 'w').write('1145=0\n1147=-%0\n2097=Checkpoint!\n')
