# Stand-in for the app's backend, written for this project. It answers the app's form-encoded
# POST requests on loopback (127.0.0.1 only) with the JSON {status, msg, data} that the app's
# screens read, worked out from data.json next to this file. Python 3 standard library only.
# Usage: python3 stubs/backend/server.py [port]   (default 8089; serves until killed)
import json
import math
import os
import sys
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data.json'), encoding='utf-8') as f:
    DATA = json.load(f)

# Fields holding a path of this server (no image is served: those paths answer 404).
LINK_KEYS = ('pic', 'icon', 'bpic', 'picUrl', 'url')
PAGE_SIZE = 10


class Fail(Exception):
    """Ends a request with status 0 and this message."""


def need(form, name, empty_ok=False):
    if name not in form or (form[name] == '' and not empty_ok):
        raise Fail('缺少参数 ' + name)
    return form[name]


def number(form, name):
    try:
        return float(need(form, name))
    except ValueError:
        raise Fail('参数 %s 无效' % name)


def pick(item, keys):
    return dict((k, item[k]) for k in keys)


def find(items, key, value):
    for item in items:
        if item[key] == value:
            return item
    return None


def find_shop(shop_id):
    shop = find(DATA['shops'], 'shopId', shop_id)
    if shop is None:
        raise Fail('店铺不存在')
    return shop


def meters(lat1, lon1, lat2, lon2):
    # Haversine distance on a sphere of the Earth's mean radius.
    p1, p2 = math.radians(lat1), math.radians(lat2)
    dp, dl = p2 - p1, math.radians(lon2 - lon1)
    a = math.sin(dp / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return 2 * 6371000 * math.asin(math.sqrt(a))


def distance_text(m):
    return '%dm' % round(m) if m < 1000 else '%.1fkm' % (m / 1000)


def home_index(form):
    lat, lon = number(form, 'latitude'), number(form, 'longitude')

    def away(item):
        return meters(lat, lon, item['latitude'], item['longitude'])

    districts = [a for a in DATA['areas'] if 'latitude' in a]
    now = int(time.time() * 1000)
    sales = []
    for s in DATA['sales']:
        sale = pick(s, ('salesId', 'name', 'bpic', 'salesType'))
        sale['etimer'] = now + s['seconds'] * 1000
        sales.append(sale)
    shops = []
    for s in sorted(DATA['shops'], key=away):
        shop = pick(s, ('shopId', 'name', 'pic', 'address'))
        shop['distance'] = distance_text(away(s))
        shops.append(shop)
    return {'slide': DATA['slide'], 'notice': DATA['notice'],
            'geoCode': min(districts, key=away)['name'], 'menu': DATA['menu'],
            'sales': sales, 'shops': shops}


def area_list(form):
    fid = form.get('fid') or '0'  # the provinces have fid 0
    keys = ('areaId', 'name', 'latitude', 'longitude')  # the districts have a position
    return {'areaList': [dict((k, a[k]) for k in keys if k in a) for a in DATA['areas'] if a['fid'] == fid]}


def area_all_city(form):
    letters = {}
    for c in DATA['cities']:
        letters.setdefault(c['letter'], []).append(pick(c, ('name', 'latitude', 'longitude')))
    return letters


def class_list(form):
    type_id = need(form, 'shopTypeId')
    groups = [c for c in DATA['classes'] if c['shopTypeId'] == type_id]
    return [pick(c, ('shopClassId', 'name', 'pic', 'sort')) for c in sorted(groups, key=lambda c: c['sort'])]


def category_list(form):
    class_id = need(form, 'shopClassId')
    result = []
    for c in sorted(DATA['categories'], key=lambda c: c['sort']):
        if c['shopClassId'] == class_id:
            item = pick(c, ('shopCategoryId', 'name', 'sort'))
            item['shopCount'] = len([s for s in DATA['shops'] if s['shopCategoryId'] == c['shopCategoryId']])
            result.append(item)
    return result


def set_class(form):
    class_id, category_id = need(form, 'classId'), need(form, 'categoryId')
    shop = DATA['shops'][0]  # no login here: the shop being managed is the first one
    shop['shopClassId'], shop['shopCategoryId'] = class_id, category_id
    return None


def set_attribute(form):
    name, value = need(form, 'name'), need(form, 'value', True)
    DATA['shops'][0][name] = value
    return None


def shop_detail(form):
    # without a shopId: the shop being managed, as in set_class
    shop = find_shop(need(form, 'shopId')) if 'shopId' in form else DATA['shops'][0]
    group = find(DATA['classes'], 'shopClassId', shop['shopClassId'])
    category = find(DATA['categories'], 'shopCategoryId', shop['shopCategoryId'])
    detail = pick(shop, ('shopId', 'name', 'pic', 'address', 'shopTypeId', 'categoryList'))
    detail['shopClassName'] = group['name'] if group else ''
    detail['shopCategoryName'] = category['name'] if category else ''
    return detail


def goods_list(form):
    shop = find_shop(need(form, 'shopId'))
    category_id = need(form, 'categoryId', True)  # empty: all of the shop's goods
    try:
        page = int(form.get('page') or 1)
    except ValueError:
        page = 0
    if page < 1:
        raise Fail('参数 page 无效')
    goods = [g for g in shop['goods'] if category_id == '' or g['goodsCategoryId'] == category_id]
    keys = ('goodsId', 'name', 'salesNum', 'content', 'price', 'eprice', 'pics')
    return [pick(g, keys) for g in goods[(page - 1) * PAGE_SIZE:page * PAGE_SIZE]]


ROUTES = {
    'home/index': home_index,
    'area/list': area_list,
    'area/allCity': area_all_city,
    'shop/classList': class_list,
    'shop/categoryList': category_list,
    'shop/setClass': set_class,
    'shop/setAttribute': set_attribute,
    'shop/detail': shop_detail,
    'goods/listByCategory': goods_list,
}


def linked(value, base):
    """A copy of value whose relative links (LINK_KEYS) start with this server's address."""
    if isinstance(value, list):
        return [linked(v, base) for v in value]
    if isinstance(value, dict):
        return dict((k, base + v if k in LINK_KEYS and isinstance(v, str) and v and not v.startswith('http')
                     else linked(v, base)) for k, v in value.items())
    return value


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        self.send_error(404)

    def do_POST(self):
        route = ROUTES.get(urlparse(self.path).path.strip('/'))
        if route is None:
            self.send_error(404)
            return
        body = self.rfile.read(int(self.headers.get('Content-Length') or 0)).decode('utf-8')
        form = dict((k, v[0]) for k, v in parse_qs(body, keep_blank_values=True).items())
        try:
            reply = {'status': 1, 'msg': '成功'}
            data = route(form)
            if data is not None:
                reply['data'] = linked(data, 'http://%s/' % self.headers.get('Host', '127.0.0.1:%d' % self.server.server_address[1]))
        except Fail as e:
            reply = {'status': 0, 'msg': str(e)}
        out = json.dumps(reply, ensure_ascii=False).encode('utf-8')
        self.send_response(200)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(out)))
        self.end_headers()
        self.wfile.write(out)


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    server = ThreadingHTTPServer(('127.0.0.1', port), Handler)
    print('backend listening on http://127.0.0.1:%d/' % port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
